/*
 * Presses login twice: when the field is empty it must toast and stay open; with a number it must
 * store it under "phone" in "data", start MainActivity and finish.
 */
package com.example.admin.qygs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void loginNeedsPhoneThenKeepsItAndOpensHome() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // setupActivity has run through resume, so the button's listener is already set.
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes what it returns, so null means the empty click started
        // nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        activity.findViewById(R.id.btn_login).performClick();
        // Readable at once because login commits synchronously.
        assertEquals("13800000000", activity.getSharedPreferences("data", Context.MODE_PRIVATE).getString("phone", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
