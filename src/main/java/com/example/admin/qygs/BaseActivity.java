/*
 * Base for every screen: a subclass names its layout and may override the empty initView hook.
 */
package com.example.admin.qygs;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Every screen sets its content view from getLayoutID() and then finds its views in initView().
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede initView, since views looked up there exist only once the layout is set.
        setContentView(getLayoutID());
        initView();
    }

    protected abstract int getLayoutID();

    protected void initView() {
    }
}
