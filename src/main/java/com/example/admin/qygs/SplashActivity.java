/*
 * Runs the startup flow: it asks for privacy consent first, then location, then shows either the
 * first-run guide or a splash image before opening the main or login screen. Consent is stored as
 * isAgreePrivacy and the phone number as phone, both in the "data" preferences; the guide-seen
 * flag is stored as isSplash in "splash". Both results from LocationUtil lead to gotoMainActivity,
 * and so do a refused permission and pre-M devices. gotoMainActivity shows the three-page guide
 * once, marking it seen. On later runs it waits 2000 ms on the splash image and then calls
 * reallyStartActivity, which picks MainActivity when a phone is stored and LoginActivity when it
 * is not.
 */
package com.example.admin.qygs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.example.admin.qygs.bean.GpsBean;
import com.example.admin.qygs.inter.LocationInterface;
import com.example.admin.qygs.utils.LocationUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class SplashActivity extends BaseActivity {
    private ViewPager viewpager;
    private List<String> list;
    private Button ljty;
    /**
     * Holds the "splash" preferences, which store only the isSplash first-run flag.
     */
    private SharedPreferences spf;
    /**
     * Points to the most recent page the adapter created.
     */
    SplashFragment splashFragment;
    private LocationManager locationManager;
    private String provider;
    private ImageView imageView;
    /**
     * Matched in onRequestPermissionsResult to tell this permission request apart from others.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 100;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_splash;
    }

    private Handler mHandle = new MyHandle(this);

    /**
     * Holds the activity only through a WeakReference, so a queued message does not keep a
     * finished activity in memory.
     */
    private static class MyHandle extends Handler {
        private WeakReference<Activity> weakReference = null;

        public MyHandle(Activity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SplashActivity activity = (SplashActivity) weakReference.get();
            // Only a message with what 1 and a GpsBean obj is handled; it stores the city and then
            // continues to the next screen.
            if (msg.what == 1 && msg != null && msg.obj != null) {
                MyApplication.city = ((GpsBean) msg.obj).getResult().getAddressComponent().getCity();
                activity.gotoMainActivity();//获取到城市进行加载首页
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        imageView = findViewById(R.id.iv_splash);
        viewpager = findViewById(R.id.viewpager);
        ljty = findViewById(R.id.ljty);
        // This file is separate from "data"; it stores only whether the guide has been seen.
        spf = getSharedPreferences("splash", MODE_PRIVATE);
        // Location starts only after consent, either right away when consent is already stored or
        // later from the dialog's agree callback.
        showAgreePrivacy();
        // Whether or not a city is found, the app continues to the next screen; a found city and
        // province are kept in MyApplication first.
        LocationUtil.getInstance().setLocationInterface(new LocationInterface() {
            @Override
            public void getCity(String city, String locationProvince) {
                MyApplication.city = city;
                MyApplication.locationProvince = locationProvince;
                gotoMainActivity();
            }

            @Override
            public void getReject() {
                gotoMainActivity();
            }
        });
    }

    /**
     * Builds the three-page guide. Each page is a fresh SplashFragment with its index under "pos",
     * and the ljty button leads out of it.
     */
    private void splash() {
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                splashFragment = new SplashFragment();
                Bundle mbundle = new Bundle();
                mbundle.putInt("pos", position);
                splashFragment.setArguments(mbundle);
                return splashFragment;
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 2 is the last of the three pages from getCount, so if the page count
                // changes, this check must change with it.
                if (position == 2) {
                    ljty.setVisibility(View.VISIBLE);
                } else {
                    ljty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        ljty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                reallyStartActivity();
            }
        });
    }

    /**
     * Several paths end here: a city is found, location is rejected, or the permission is refused.
     * On first launch isSplash is false, so the guide shows and the flag becomes true. On the next
     * launch the image shows and the app moves on after 2000 ms.
     */
    private void gotoMainActivity() {
        SharedPreferences.Editor edit = spf.edit();
        if (spf.getBoolean("isSplash", false)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackground(getResources().getDrawable(R.mipmap.splash));
            viewpager.setVisibility(View.GONE);
            // The delay is posted on mHandle so that onDestroy's removeCallbacksAndMessages
            // cancels it if the activity is destroyed within those 2000 ms.
            mHandle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reallyStartActivity();
                }
            }, 2000);
        } else {
            imageView.setVisibility(View.GONE);
            viewpager.setVisibility(View.VISIBLE);
            edit.putBoolean("isSplash", true);
            // commit writes the flag to disk before the guide appears, so the guide is not shown
            // on the next launch.
            edit.commit();
            splash();
        }
    }

    private void startLocation() {
        // Runtime permission checks only apply from API 23; below that the permission comes with
        // the install, so location starts right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
            } else {
                LocationUtil.getInstance().startLocation();
            }
        } else {
            LocationUtil.getInstance().startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // An empty grantResults counts as a refusal; the app still moves on, just without a
            // city.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LocationUtil.getInstance().startLocation();
            } else {
                gotoMainActivity();
            }
        }
    }

    private void showAgreePrivacy() {
        // The same "data" file holds the phone number that reallyStartActivity reads.
        SharedPreferences sp = getSharedPreferences("data", MODE_MULTI_PROCESS);
        if (sp.getBoolean("isAgreePrivacy", false)) {
            startLocation();
        } else {
            PrivacyDialog dialog = PrivacyDialog.newInstance();
            dialog.show(getSupportFragmentManager(), SplashActivity.class.getName());
            dialog.setPrivacyCallback(new PrivacyDialog.PrivacyCallback() {
                @Override
                public void onAgreement() {
                    // Consent is committed before location starts, so later launches skip the
                    // dialog and go straight to startLocation.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("isAgreePrivacy", true);
                    editor.commit();
                    startLocation();
                    dialog.dismiss();
                }

                @Override
                public void onDisAgreement() {
                    // Declining ends the whole process, so the app cannot be used without consent.
                    System.exit(0);
                }
            });
        }
    }

    private void reallyStartActivity() {
        SharedPreferences spf = getSharedPreferences("data", MODE_MULTI_PROCESS);
        // A missing phone reads as "", which sends the user to LoginActivity.
        String phone = spf.getString("phone", "");
        if (!phone.equals("")) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        } else {
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        }
        // Finishing here means Back from the next screen does not return to the splash.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending 2000 ms splash runnable so it cannot start a screen after the activity
        // is gone.
        mHandle.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
