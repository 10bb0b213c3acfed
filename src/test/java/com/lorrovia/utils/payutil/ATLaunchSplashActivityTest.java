/*
 * Checks in Robolectric that the launch splash fits a 2:1 logo bitmap to the screen and then hands
 * off to the Unity game activity. The logo helper finds the bitmap through the view tree, so both
 * tests depend on that nesting. One test covers portrait fitting and the delayed start; the other
 * covers a landscape configuration change.
 */
package com.lorrovia.utils.payutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ATLaunchSplashActivityTest {

    /**
     * Expects the content view's first child to be a ViewGroup whose first child is an ImageView
     * showing a BitmapDrawable; any other layout makes the casts throw.
     */
    private static Bitmap logo(ATLaunchSplashActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ImageView logoView = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        return ((BitmapDrawable) logoView.getDrawable()).getBitmap();
    }

    @Test
    public void showsLogoFittedToWidthThenStartsGameAfterTwoSeconds() {
        ATLaunchSplashActivity splash = Robolectric.setupActivity(ATLaunchSplashActivity.class);
        Bitmap logo = logo(splash);
        assertEquals(ATLaunchSplashActivity.getScreenWidth(splash), logo.getWidth());
        // Integer division, so a 480-pixel-wide logo must be 240 high, and a 481-wide one 240 as
        // well.
        assertEquals(logo.getWidth() / 2, logo.getHeight());
        // Nothing may start before the delay has run.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Moves the paused main looper's clock ahead two seconds so that delayed work posted by
        // the splash runs.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.unity3d.player.UnityPlayerNativeActivity", started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void turningToLandscapeFitsLogoToHeight() {
        ActivityController<ATLaunchSplashActivity> controller =
                Robolectric.buildActivity(ATLaunchSplashActivity.class).setup();
        // The qualifier change only takes effect once configurationChange is called, which may
        // give a new activity, so the splash is fetched after it.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        ATLaunchSplashActivity splash = controller.get();
        Bitmap logo = logo(splash);
        assertEquals(ATLaunchSplashActivity.getScreenHeight(splash), logo.getHeight());
        assertEquals(logo.getHeight() * 2, logo.getWidth());
    }
}
