/*
 * Checks three paths: the appnext splash mode still reaching tap-to-start, a copied-link
 * notification opening the Instagram screen with the link filled in, and home's second game tile
 * opening the provider of the even-game mode. Each test starts the local server, sets config keys
 * when it needs them and launches to tap-to-start.
 */
package com.belnenia.videodownlodr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belnenia.videodownlodr.activity.X_InstagramActivity;
import com.belnenia.videodownlodr.activity.X_MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The faults mended on the jobs' paths (issue [mends]); the error answer's single tap-to-start is in ConfigFlowTest. */
@RunWith(RobolectricTestRunner.class)
public class MendsTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void failingAppnextSplashGoesOnToTapToStart() throws Exception {
        // No assertion of its own: the test passes only if launchToTapToStart still reaches
        // tap-to-start with this mode.
        TestSupport.config("splashmode", "appnext");
        TestSupport.launchToTapToStart();
    }

    @Test
    public void copiedLinkNotificationReachesInstagramScreen() throws Exception {
        X_MainActivity home = TestSupport.toHome(TestSupport.launchToTapToStart());
        String link = server.baseUrl() + "/instagram.com/p/abc";
        ((ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", link));
        // Notification id 1 is the copied-text notification, the same id ScreensTest reads.
        Notification copied = shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        // The tap's target is the notification's fullScreenIntent; its saved intent is opened the
        // way a tap would open it.
        Intent tap = shadowOf(copied.fullScreenIntent).getSavedIntent();
        TestSupport.open(tap);
        X_InstagramActivity screen = TestSupport.follow(X_InstagramActivity.class, 3000);
        assertEquals(link, ((EditText) screen.findViewById(R.id.link)).getText().toString());
    }

    @Test
    public void secondaryGameTileOpensItsOwnProvider() throws Exception {
        // Odd mode off hides the first game tile, and the second tile then uses the even mode's
        // provider.
        TestSupport.config("check_oddgamemode", "off");
        TestSupport.config("check_evengamemode", "qureka");
        X_MainActivity home = TestSupport.toHome(TestSupport.launchToTapToStart());
        assertEquals(View.GONE, home.findViewById(R.id.gamesope1).getVisibility());
        home.findViewById(R.id.gamesope2).performClick();
        // The tile opens the provider's page on the local server.
        assertEquals(server.baseUrl() + "/games/qureka.html", TestSupport.nextStarted(3000).getDataString());
    }
}
