/*
 * Robolectric test. It serves one mode string for every listed ad slot key from the test config
 * server, then walks the app through tap-to-start, the second start screen, the exit screen, home,
 * how-to-use and the gallery. At each step, TestSupport.follow with a 3000 argument waits for the
 * next activity to open. Each test method calls walk once with a single mode, and tearDown stops
 * the server after each test.
 */
package com.belnenia.videodownlodr;

import com.belnenia.videodownlodr.activity.X_GalleryActivity;
import com.belnenia.videodownlodr.activity.X_MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Each ad mode on every screen: the stand-ins never fill, so each screen that waits on an ad goes on. */
@RunWith(RobolectricTestRunner.class)
public class AdsFlowTest {
    /**
     * In walk, every key here receives the same mode value. The StartApp keys are set separately.
     */
    static final String[] MODE_KEYS = {"splashmode", "tatostartmode", "taptostartbackmode", "startonenativemode",
            "startonebannermode", "homeactnativeadmode", "sixbtnevenmode", "sixbtnoddmode", "sixbtnshowingmode",
            "mainbannermode", "gallerybanneradmode"};

    @After
    public void tearDown() {
        // Stops the server that walk started, so the next test can start its own.
        TestSupport.server.stop();
    }

    /** Serves mode for every ad slot (StartApp on unless "off") and walks the app through each screen. */
    static void walk(String mode) throws Exception {
        TestSupport.startServer();
        for (String key : MODE_KEYS) {
            TestSupport.config(key, mode);
        }
        // For example, walk("fb") sets both StartApp keys to "start", while walk("off") sets them
        // to "off".
        String startApp = mode.equals("off") ? "off" : "start";
        TestSupport.config("startappmode", startApp);
        TestSupport.config("startappnativemode", startApp);

        X_Start_Activity tapToStart = TestSupport.launchToTapToStart();
        TestSupport.idleFor(300);
        // The second start screen is followed first. Back on the first screen must then lead to
        // the exit screen.
        tapToStart.findViewById(R.id.lin_start).performClick();
        X_Start_ActivityTWO second = TestSupport.follow(X_Start_ActivityTWO.class, 3000);
        tapToStart.onBackPressed();
        TestSupport.follow(X_AdViewExit.class, 3000);

        second.findViewById(R.id.start_two).performClick();
        X_MainActivity home = TestSupport.follow(X_MainActivity.class, 3000);
        // Accepts the latest dialog on the home screen before its buttons are used.
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        TestSupport.idleFor(300);
        home.findViewById(R.id.how_to_use).performClick();
        TestSupport.follow(X_HowToUseActivity.class, 3000);
        // rvGallery is clicked through the home screen, and this step only checks that
        // X_GalleryActivity opens.
        home.findViewById(R.id.rvGallery).performClick();
        TestSupport.follow(X_GalleryActivity.class, 3000);
        TestSupport.idleFor(300);
    }

    @Test
    public void audienceNetworkAndStartAppModesGoOnWithoutAds() throws Exception {
        walk("fb");
    }

    @Test
    public void mobileAdsModesGoOnWithoutAds() throws Exception {
        walk("admob");
    }

    @Test
    public void appnextModesGoOnWithoutAds() throws Exception {
        walk("appnext");
    }

    @Test
    public void adsOffOpensEachScreenDirectly() throws Exception {
        walk("off");
    }
}
