/*
 * Shows only a title bar; subclasses add nothing, so each service screen differs solely by its
 * manifest entry, whose label getTitle returns.
 */
package com.example.admin.qygs.home.activity;

import android.widget.TextView;

import com.example.admin.qygs.BaseActivity;
import com.example.admin.qygs.R;

/**
 * A service screen of the home tiles: its toolbar shows the activity's label from the manifest.
 */
public class DetailsActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.layout_title_bar;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.toolbar_text)).setText(getTitle());
    }
}
