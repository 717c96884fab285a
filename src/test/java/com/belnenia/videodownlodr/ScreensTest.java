package com.belnenia.videodownlodr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.videodownlodr.activity.X_MainActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    X_MainActivity toHome() throws Exception {
        X_Start_Activity tapToStart = TestSupport.launchToTapToStart();
        tapToStart.findViewById(R.id.lin_start).performClick();
        X_Start_ActivityTWO second = TestSupport.follow(X_Start_ActivityTWO.class, 3000);
        second.findViewById(R.id.start_two).performClick();
        return TestSupport.follow(X_MainActivity.class, 3000);
    }

    /** Waits until the RecyclerView shows the given number of items and returns it. */
    RecyclerView shown(RecyclerView list, int count) {
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getChildCount() < count); i++) {
            TestSupport.idleFor(50);
        }
        assertEquals(count, list.getChildCount());
        return list;
    }

    static String title(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void startButtonLeadsThroughSecondScreenToHome() throws Exception {
        toHome();
    }

    @Test
    public void backOnHomeOpensSecondScreen() throws Exception {
        toHome().onBackPressed();
        TestSupport.follow(X_Start_ActivityTWO.class, 3000);
    }

    @Test
    public void backOnTapToStartOpensExitScreenWhoseYesCloses() throws Exception {
        X_Start_Activity tapToStart = TestSupport.launchToTapToStart();
        TestSupport.idleFor(1500);
        tapToStart.onBackPressed();
        X_AdViewExit exit = TestSupport.follow(X_AdViewExit.class, 3000);
        RecyclerView promos = shown((RecyclerView) exit.findViewById(R.id.exit_ads), 2);
        assertEquals("File Manager", title(promos, 0));
        assertEquals("Voice Recorder", title(promos, 1));

        exit.findViewById(R.id.exit_no).performClick();
        assertTrue(exit.isFinishing());
        assertFalse(tapToStart.isFinishing());

        tapToStart.onBackPressed();
        exit = TestSupport.follow(X_AdViewExit.class, 3000);
        exit.findViewById(R.id.exit_yes).performClick();
        TestSupport.idleFor(100);
        assertTrue(exit.isFinishing());
        assertTrue(tapToStart.isFinishing());
    }

    @Test
    public void exitPromoTapOpensStorePage() throws Exception {
        X_Start_Activity tapToStart = TestSupport.launchToTapToStart();
        TestSupport.idleFor(1500);
        tapToStart.onBackPressed();
        X_AdViewExit exit = TestSupport.follow(X_AdViewExit.class, 3000);
        shown((RecyclerView) exit.findViewById(R.id.exit_ads), 2).getChildAt(1).performClick();
        Intent store = TestSupport.nextStarted(3000);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.voicerecorder", store.getDataString());
    }

    @Test
    public void startPromoTapOpensStorePageAndCountsTheClick() throws Exception {
        X_Start_Activity tapToStart = TestSupport.launchToTapToStart();
        RecyclerView promos = shown((RecyclerView) tapToStart.findViewById(R.id.ad_recycle_view), 3);
        assertEquals("Photo Editor", title(promos, 0));
        promos.getChildAt(2).performClick();
        Intent store = TestSupport.nextStarted(3000);
        assertEquals("market://details?id=com.example.qrscanner", store.getDataString());
        for (int i = 0; i < 100 && server.clicks("com.example.qrscanner") == 0; i++) {
            TestSupport.idleFor(50);
        }
        assertEquals(1, server.clicks("com.example.qrscanner"));
    }

    @Test
    public void howToUseTileOpensItsScreen() throws Exception {
        toHome().findViewById(R.id.how_to_use).performClick();
        X_HowToUseActivity howTo = TestSupport.follow(X_HowToUseActivity.class, 3000);
        ArrayList<View> shown = new ArrayList<>();
        howTo.getWindow().getDecorView().findViewsWithText(shown, howTo.getString(R.string.how_to_use_steps),
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }
}
