/*
 * Shows one page of the first-run guide. It reads its index from the "pos" argument when attached,
 * sets the matching banner image as the background when its view is created, and reports page
 * start and end to Umeng analytics as it resumes and pauses.
 */
package com.example.admin.qygs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

/**
 * 向导页面
 *
 */
public class SplashFragment extends Fragment {

    private View rootView;
    private ImageView image;
    private int pos;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments must be set before the fragment attaches, as SplashActivity's adapter does; if
        // the key is missing the index falls back to 0.
        pos = getArguments().getInt("pos", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_splash, container, false);
        // pos is already set here, because onAttach runs before onCreateView.
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListener();
    }

    private void initView(View rootView) {
        image = rootView.findViewById(R.id.image);
        // Indices 0 to 2 map to the three banners, and any other value leaves the image with no
        // background.
        switch (pos) {
            case 0:
                image.setBackgroundResource(R.mipmap.splash_banner1);
                break;
            case 1:
                image.setBackgroundResource(R.mipmap.splash_banner2);
                break;
            case 2:
                image.setBackgroundResource(R.mipmap.splash_banner3);
                break;
            default:
                break;
        }
    }

    private void initListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every guide page uses the same name, "fragment", so analytics counts all three as one
        // page; onPause closes it with onPageEnd.
        MobclickAgent.onPageStart("fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("fragment");
    }
}
