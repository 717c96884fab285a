/*
 * Drives the screens around the launch: tap-to-start, the second screen, home, the exit screen,
 * how-to-use and the gallery. The tests check navigation, promo lists, game links, the share and
 * more-apps intents, counters kept on the server and the first-run dialog. Each test starts the
 * server, sets config keys when needed and launches to tap-to-start, then taps views and reads the
 * started intents in order. The shown helper polls a RecyclerView until the expected rows are laid
 * out, and opensTab checks a Chrome custom tab intent.
 */
package com.belnenia.videodownlodr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.videodownlodr.activity.X_GalleryActivity;
import com.belnenia.videodownlodr.activity.X_InstagramActivity;
import com.belnenia.videodownlodr.activity.X_MainActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The action of the intent Android starts when an activity requests runtime permissions;
     * ConfigFlowTest uses it too.
     */
    static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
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
        return TestSupport.toHome(TestSupport.launchToTapToStart());
    }

    /** Waits until the RecyclerView shows the given number of items and returns it. */
    RecyclerView shown(RecyclerView list, int count) {
        // Polls in 50 ms steps for up to 5 s until an adapter is set and at least count rows are
        // laid out; the assertEquals then also fails when there are more rows than expected.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getChildCount() < count); i++) {
            TestSupport.idleFor(50);
        }
        assertEquals(count, list.getChildCount());
        return list;
    }

    static String title(RecyclerView list, int i) {
        // Reads the title of the i-th laid-out row, so i must be below the list's child count.
        return ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void startButtonLeadsThroughSecondScreenToHome() throws Exception {
        // Passes when toHome reaches home by way of the second screen.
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
        // The exit screen lists two promos, in the served order.
        RecyclerView promos = shown((RecyclerView) exit.findViewById(R.id.exit_ads), 2);
        assertEquals("File Manager", title(promos, 0));
        assertEquals("Voice Recorder", title(promos, 1));

        // No closes only the exit screen, and tap-to-start stays open.
        exit.findViewById(R.id.exit_no).performClick();
        assertTrue(exit.isFinishing());
        assertFalse(tapToStart.isFinishing());

        // Back opens a new exit screen; Yes closes it and, after a short idle, tap-to-start as
        // well.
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
        // The second promo opens its store page through a market: URI.
        assertEquals("market://details?id=com.example.voicerecorder", store.getDataString());
    }

    @Test
    public void startPromoTapOpensStorePageAndCountsTheClick() throws Exception {
        X_Start_Activity tapToStart = TestSupport.launchToTapToStart();
        // Tap-to-start lists three promos, and the third one is tapped.
        RecyclerView promos = shown((RecyclerView) tapToStart.findViewById(R.id.ad_recycle_view), 3);
        assertEquals("Photo Editor", title(promos, 0));
        promos.getChildAt(2).performClick();
        Intent store = TestSupport.nextStarted(3000);
        assertEquals("market://details?id=com.example.qrscanner", store.getDataString());
        // The click reaches the server separately from the store intent, so the count is polled
        // for up to 5 s before it must be exactly 1.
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
        // findViewsWithText looks for the steps string; one match means the steps are shown
        // exactly once.
        howTo.getWindow().getDecorView().findViewsWithText(shown, howTo.getString(R.string.how_to_use_steps),
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }

    /** Taps the view and checks that it opened url in a Chrome custom tab. */
    static void opensTab(View view, String url) {
        view.performClick();
        Intent tab = TestSupport.nextStarted(3000);
        // The Chrome package set on the intent marks it as a custom tab.
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals(url, tab.getDataString());
    }

    @Test
    public void startButtonOfflineToastsAndOpensNothing() throws Exception {
        X_Start_Activity tapToStart = TestSupport.launchToTapToStart();
        // With no active network, the screen sees no connection.
        shadowOf((ConnectivityManager) tapToStart.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tapToStart.findViewById(R.id.lin_start).performClick();
        assertEquals("Connect Internet", ShadowToast.getTextOfLatestToast());
        // Nothing may be opened within 1 s.
        assertNull(TestSupport.nextStarted(1000));
    }

    @Test
    public void moreAppsOpensConfiguredPageAndShareSendsStoreLink() throws Exception {
        X_Start_Activity tapToStart = TestSupport.launchToTapToStart();
        tapToStart.findViewById(R.id.btn_more).performClick();
        Intent more = TestSupport.nextStarted(3000);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(server.baseUrl() + "/moreapps.html", more.getDataString());

        tapToStart.findViewById(R.id.btn_share).performClick();
        Intent chooser = TestSupport.nextStarted(3000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.belnenia.videodownlodr"));
    }

    @Test
    public void gameSlotsOpenTheirOwnProvider() throws Exception {
        X_Start_Activity tapToStart = TestSupport.launchToTapToStart();
        String games = server.baseUrl() + "/games/";
        // Each provider has two views on tap-to-start: image_1 and btn_playgame, image_2 and gif1,
        // image_3 and gif2.
        opensTab(tapToStart.findViewById(R.id.image_1), games + "qureka.html");
        opensTab(tapToStart.findViewById(R.id.btn_playgame), games + "qureka.html");
        opensTab(tapToStart.findViewById(R.id.image_2), games + "gamezop.html");
        opensTab(tapToStart.findViewById(R.id.gif1), games + "gamezop.html");
        opensTab(tapToStart.findViewById(R.id.image_3), games + "three.html");
        opensTab(tapToStart.findViewById(R.id.gif2), games + "three.html");
    }

    @Test
    public void gameSlotWithModeOffIsHidden() throws Exception {
        TestSupport.config("check_threegamemode", "off");
        X_Start_Activity tapToStart = TestSupport.launchToTapToStart();
        // With the three mode off, both of its views are hidden while the other slots stay
        // visible.
        assertEquals(View.GONE, tapToStart.findViewById(R.id.image_3).getVisibility());
        assertEquals(View.GONE, tapToStart.findViewById(R.id.gif2).getVisibility());
        assertEquals(View.VISIBLE, tapToStart.findViewById(R.id.image_2).getVisibility());
    }

    @Test
    public void installIsCountedOnFirstLaunchOnly() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        TestSupport.launchToTapToStart();
        // The install count is polled because it arrives in the background; a second launch,
        // followed by a 1.5 s idle, must leave the count at 1.
        for (int i = 0; i < 100 && server.installs(pkg) == 0; i++) {
            TestSupport.idleFor(50);
        }
        assertEquals(1, server.installs(pkg));
        TestSupport.launchToTapToStart();
        TestSupport.idleFor(1500);
        assertEquals(1, server.installs(pkg));
    }

    @Test
    public void customAdsOffFetchesAndCountsNothing() throws Exception {
        // A boolean, unlike the string modes; false must stop both promo fetches and the install
        // report.
        TestSupport.config("check_localad", false);
        X_Start_Activity tapToStart = TestSupport.launchToTapToStart();
        TestSupport.idleFor(1500);
        assertEquals(0, server.installs(RuntimeEnvironment.getApplication().getPackageName()));
        assertTrue("promo lists fetched", tapToStart.startAds.isEmpty() && tapToStart.exitAds.isEmpty());
        assertNull(((RecyclerView) tapToStart.findViewById(R.id.ad_recycle_view)).getAdapter());
    }

    @Test
    public void firstRunDialogComesBackUntilAccepted() throws Exception {
        toHome();
        // The first home shows the first-run dialog; Decline closes it and leads to the second
        // screen.
        Dialog declined = ShadowDialog.getLatestDialog();
        declined.findViewById(R.id.decline).performClick();
        assertFalse(declined.isShowing());
        X_Start_ActivityTWO second = TestSupport.follow(X_Start_ActivityTWO.class, 3000);

        // Because the dialog was declined, the next home shows a new one; after Accept, a third
        // home shows none, and the latest dialog stays the accepted one, now dismissed.
        second.findViewById(R.id.start_two).performClick();
        TestSupport.follow(X_MainActivity.class, 3000);
        Dialog accepted = ShadowDialog.getLatestDialog();
        assertNotSame(declined, accepted);
        assertTrue(accepted.isShowing());
        accepted.findViewById(R.id.accept).performClick();

        second.findViewById(R.id.start_two).performClick();
        TestSupport.follow(X_MainActivity.class, 3000);
        assertSame(accepted, ShadowDialog.getLatestDialog());
        assertFalse(accepted.isShowing());
    }

    @Test
    public void platformTileAsksForStorageAndOpensOnGrant() throws Exception {
        X_MainActivity home = toHome();
        // With both storage permissions denied, the Instagram tile asks for them with request code
        // 101 instead of opening.
        shadowOf(home.getApplication()).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        home.findViewById(R.id.rvInsta).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(101, asked.requestCode);
        assertEquals(REQUEST_PERMISSIONS, TestSupport.nextStarted(300).getAction());
        // Only the permission request was started, not the Instagram screen.
        assertNull(TestSupport.nextStarted(300));
        TestSupport.grantStorage();
        // Both granted (0), so the screen opens from the result callback.
        home.onRequestPermissionsResult(101, asked.requestedPermissions, new int[]{0, 0});
        TestSupport.follow(X_InstagramActivity.class, 3000);
    }

    @Test
    public void copiedSupportedLinkRaisesNotificationOtherTextNone() throws Exception {
        X_MainActivity home = toHome();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE));
        // A link from an unsupported site raises no notification; an Instagram link raises one
        // titled Copied text.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://example.com/p/abc"));
        assertEquals(0, notifications.size());
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://www.instagram.com/p/abc"));
        assertEquals(1, notifications.size());
        assertEquals("Copied text", notifications.getNotification(1).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void primaryGameTileOpensOddModeProvider() throws Exception {
        TestSupport.config("check_oddgamemode", "gamezop");
        TestSupport.config("check_evengamemode", "three");
        // The primary tile follows the odd mode, here gamezop.
        opensTab(toHome().findViewById(R.id.gamesope1), server.baseUrl() + "/games/gamezop.html");
    }

    @Test
    public void galleryHasSixTabsABackButtonAndBannerOff() throws Exception {
        TestSupport.config("gallerybanneradmode", "off");
        toHome().findViewById(R.id.rvGallery).performClick();
        X_GalleryActivity gallery = TestSupport.follow(X_GalleryActivity.class, 3000);
        // Tab titles in order; DownloadsTest relies on these indexes.
        String[] titles = {"Instagram", "Whatsapp", "TikTok", "Facebook", "Twitter", "Likee"};
        assertEquals(titles.length, gallery.tabLayout.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], gallery.tabLayout.getTabAt(i).getText().toString());
        }
        // With banner mode off, the ad layout is hidden.
        assertEquals(View.GONE, gallery.findViewById(R.id.ad_layout).getVisibility());
        gallery.findViewById(R.id.imBack).performClick();
        assertTrue(gallery.isFinishing());
    }
}
