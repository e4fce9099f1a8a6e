/*
 * Opens MainActivity and checks its home content: the toolbar title, that the banner's first page
 * gets an image through Glide, and that each of four tiles starts its service screen, whose
 * toolbar shows that screen's manifest label.
 */
package com.example.admin.qygs.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.admin.qygs.MainActivity;
import com.example.admin.qygs.R;
import com.example.admin.qygs.home.activity.DetailsActivity;
import com.example.admin.qygs.home.activity.HomeActivity;
import com.example.admin.qygs.home.activity.SocialActivity;
import com.example.admin.qygs.home.activity.TaxActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static String toolbarText(Activity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_text)).getText().toString();
    }

    @Test
    public void homeShowsBannerAndOpensEachService() throws InterruptedException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("首页", toolbarText(activity));
        // Banner is a ViewPager here, so its first child is an ImageView made by the adapter.
        ImageView image = (ImageView) ((Banner) activity.findViewById(R.id.banner)).getChildAt(0);
        // Glide decodes off the main thread, so the loop sleeps to let it finish and idles to
        // deliver the result, for at most 100 × 50 ms = 5 s.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());

        int[] tiles = {R.id.zcgs_layout, R.id.gsbg_layout, R.id.jzfw_layout, R.id.swch_layout};
        // The three arrays run in parallel: tile i must open screens[i], titled labels[i].
        Class<?>[] screens = {DetailsActivity.class, HomeActivity.class, TaxActivity.class, SocialActivity.class};
        String[] labels = {"注册公司", "工商变更", "纪政服务", "税务筹划"};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // asSubclass gives buildActivity the Class<? extends Activity> it needs; building from
            // the intent keeps the component, so getTitle yields that activity's label.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            assertEquals(labels[i], toolbarText(screen));
        }
    }
}
