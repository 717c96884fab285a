/*
 * Runs the app from its splash screen to tap-to-start and prints what each screen shows, to be
 * read by eye, with no assertions. The start test grants storage first, waits for tap-to-start and
 * idles so the config values are in place. It then prints two of those values and the screen's
 * texts. The two print overloads walk an activity's decor view depth first.
 */
package com.belnenia.videodownlodr;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the stand-in server, launches the app from its launcher screen with the
 * storage permissions granted, follows its own navigation to tap-to-start and prints each screen with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + TestSupport.startServer().baseUrl());
        TestSupport.grantStorage();
        print(Robolectric.buildActivity(X_SplashScreen.class).setup().get());
        // The 10000 limit leaves room beyond the splash's 7 s timeout described in ConfigFlowTest.
        X_Start_Activity tapToStart = TestSupport.follow(X_Start_Activity.class, 10000);
        TestSupport.idleFor(2000);
        // adConfigs.get(0) throws if the splash stored no config, so this line also checks that
        // one is there.
        System.out.println("config served: splash mode " + X_SplashScreen.adConfigs.get(0).splashMode
                + ", more apps " + unnamed.AdSettings.moreAppsUrl);
        print(tapToStart);
        TestSupport.server.stop();
    }

    static void print(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so hidden subtrees print
        // nothing.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, so blank labels and fields add no lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
