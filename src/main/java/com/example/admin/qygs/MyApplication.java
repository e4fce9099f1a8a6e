/*
 * Readies LocationUtil once per process; the statics hold the last located city and province.
 */
package com.example.admin.qygs;

import android.app.Application;

import com.example.admin.qygs.utils.LocationUtil;

public class MyApplication extends Application {
    public static String city;
    public static String locationProvince;

    @Override
    public void onCreate() {
        super.onCreate();
        LocationUtil.getInstance().init(this);
    }
}
