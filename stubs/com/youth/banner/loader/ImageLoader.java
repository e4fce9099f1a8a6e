/*
 * Stand-in for the banner library's image loader (com.youth.banner), which no registry reachable
 * here serves: only the member this project calls.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Unlike the library's loader, this one has no createImageView.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
