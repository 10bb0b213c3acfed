/*
 * Plays the splash-to-game hand-off and then one init and one pay call in order, printing all log
 * output. The order is needed: the splash's delayed start must run before the game activity can be
 * built, and init reads the activity that setup records.
 */
package com.lorrovia.utils.payutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app in Robolectric, doing Android's and the Unity scripts' part: mvn test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Sends each log line to standard output so stub messages show up.
        ShadowLog.stream = System.out;
        ATLaunchSplashActivity splash = Robolectric.setupActivity(ATLaunchSplashActivity.class);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent game = shadowOf(splash).getNextStartedActivity();
        // Builds whichever activity class the splash's intent names; the cast is unchecked, hence
        // the suppression.
        Robolectric.buildActivity((Class<Activity>) Class.forName(game.getComponent().getClassName()), game).setup();
        System.out.println("init: " + PayUtilActivity.init());
        System.out.println("pay: " + PayUtilActivity.pay("1", "001", 100, "100 coins", "coins"));
    }
}
