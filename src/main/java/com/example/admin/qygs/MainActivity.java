/*
 * Main screen; all it shows comes from the activity_main layout.
 */
package com.example.admin.qygs;

public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }
}
