/*
 * Drives SplashActivity through its launch paths under Robolectric. Preferences pick the path:
 * "data" holds the isAgreePrivacy consent flag and the phone, "splash" holds isSplash. Without
 * consent a PrivacyDialog asks once; with it, location is requested and the city reaches
 * MyApplication; a first run shows a three-page guide ending in login, a later one a splash image
 * and then MainActivity.
 */
package com.example.admin.qygs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.admin.qygs.http.CallUrls;
import com.example.admin.qygs.utils.LocationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Launches through the manifest's launcher intent, failing if that is not SplashActivity.
     */
    private SplashActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Runs main-looper work already due, such as fragment transactions and LocationUtil's
        // posted lookup, but leaves tasks delayed into the future pending.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private PrivacyDialog privacyDialog(SplashActivity activity) {
        // The dialog is added under the SplashActivity class name as tag; null means it is absent
        // or was dismissed.
        return (PrivacyDialog) activity.getSupportFragmentManager().findFragmentByTag(SplashActivity.class.getName());
    }

    private Intent nextStarted(SplashActivity activity) {
        // Removes the intent it returns, so each start is seen once.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstLaunchAsksForConsentOnce() {
        SplashActivity activity = launch();
        Dialog dialog = privacyDialog(activity).getDialog();
        assertEquals("营业执照代办隐私政策", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_agreement)).getText().toString().contains("《用户协议》和《隐私政策》"));

        dialog.findViewById(R.id.confirm).performClick();
        // Lets the dismissal and the work posted after the click run before checking.
        shadowOf(getMainLooper()).idle();
        assertTrue(prefs("data").getBoolean("isAgreePrivacy", false));
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(privacyDialog(activity));
        // A second launch in the same test keeps the stored flag, so no dialog appears: consent is
        // asked once.
        assertNull(privacyDialog(launch()));
    }

    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        SplashActivity activity = launch();
        TextView agreement = privacyDialog(activity).getDialog().findViewById(R.id.tv_agreement);
        Spanned text = (Spanned) agreement.getText();
        // Expects two links, matched to pages by index: user agreement first, then privacy policy.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[][] pages = {{"用户协议", CallUrls.getUserAgreement()}, {"隐私政策", CallUrls.getPrivacyPolicyUrl()}};
        assertEquals(pages.length, links.length);
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(agreement);
            // Builds the page from the intent the link started, so its title and url extras are
            // what AgreementActivity shows.
            AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, nextStarted(activity)).setup().get();
            assertEquals(pages[i][0], ((TextView) page.findViewById(R.id.toolbar_text)).getText().toString());
            assertEquals(pages[i][1], shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
            // Strips the asset prefix to get the file path; open throws if the page is not in the
            // assets, failing the test.
            app.getAssets().open(pages[i][1].substring("file:///android_asset/".length())).close();
        }
    }

    @Test
    public void locationSetsCityAndProvince() {
        // Preset consent and a granted permission let launch go straight to locating.
        prefs("data").edit().putBoolean("isAgreePrivacy", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The location's coordinates do not matter, since the geocoder answer is set below.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, new Location(LocationManager.NETWORK_PROVIDER));
        Address address = new Address(Locale.CHINA);
        address.setLocality("杭州市");
        address.setAdminArea("浙江省");
        // MyApplication.onCreate has already called init, so this private field holds the geocoder
        // findAddress will use.
        Geocoder geocoder = ReflectionHelpers.getField(LocationUtil.getInstance(), "geocoder");
        // Any getFromLocation on this geocoder now returns this one address.
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));

        SplashActivity activity = launch();
        // launch's idle ran the posted lookup, and getCity's values are expected in these statics.
        assertEquals("杭州市", MyApplication.city);
        assertEquals("浙江省", MyApplication.locationProvince);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewpager).getVisibility());
    }

    @Test
    public void firstRunGuideEndsInLoginWhenLocationIsDenied() {
        prefs("data").edit().putBoolean("isAgreePrivacy", true).commit();
        SplashActivity activity = launch();
        // Delivers a denial by hand for request code 100, the code this test assumes
        // SplashActivity uses.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(getMainLooper()).idle();
        // The guide counts as seen even though location was denied.
        assertTrue(prefs("splash").getBoolean("isSplash", false));
        ViewPager pager = activity.findViewById(R.id.viewpager);
        View ljty = activity.findViewById(R.id.ljty);
        assertEquals(3, pager.getAdapter().getCount());
        // Three pages, and the enter button stays hidden until the last.
        assertEquals(View.GONE, ljty.getVisibility());

        // Index 2 is the last of the three pages, which should reveal the button.
        pager.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, ljty.getVisibility());
        for (int i = 0; i < pager.getChildCount(); i++) {
            assertNotNull(pager.getChildAt(i).getBackground());
        }
        ljty.performClick();
        // With no stored phone, the button leads to LoginActivity and closes the splash.
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchShowsSplashThenHome() {
        // Consent, a phone and isSplash mark a returning user; the permission is granted so no
        // request interrupts.
        prefs("data").edit().putBoolean("isAgreePrivacy", true).putString("phone", "13800000000").commit();
        prefs("splash").edit().putBoolean("isSplash", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);

        SplashActivity activity = launch();
        View splash = activity.findViewById(R.id.iv_splash);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertNotNull(splash.getBackground());
        // Nothing started yet: launch's idle left the delayed switch pending.
        assertNull(nextStarted(activity));

        // Advances the clock two seconds, running tasks due by then, so the switch must come
        // within 2 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
