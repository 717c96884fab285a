/*
 * Checks how the splash screen gets its ad config and how later screens act on it. setUp starts
 * the local server for each test and tearDown stops it. Before launching, a test sets config keys
 * through TestSupport.config, or deletes or rewrites the package's config file under
 * TestSupport.data. The test then launches the splash, waits for tap-to-start and reads the static
 * X_SplashScreen.adConfigs and AdSettings. Timing cases rest on the 7 s timeout, and nextStarted
 * with a limit shows that nothing further was opened.
 */
package com.belnenia.videodownlodr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.belnenia.videodownlodr.activity.X_GalleryActivity;
import com.belnenia.videodownlodr.activity.X_MainActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;
import unnamed.AdConfig;
import unnamed.AdSettings;

/** The splash loads the served config (or the default one) and each screen acts on its own keys. */
@RunWith(RobolectricTestRunner.class)
public class ConfigFlowTest {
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
    public void servedConfigWithSplashOffOpensTapToStartAtOnce() throws Exception {
        // With splashmode off, the splash goes on as soon as the config is in, so a 3000 limit,
        // under the 7 s timeout, is enough.
        TestSupport.config("splashmode", "off");
        TestSupport.grantStorage();
        X_SplashScreen splash = Robolectric.buildActivity(X_SplashScreen.class).setup().get();
        TestSupport.follow(X_Start_Activity.class, 3000);
        assertTrue(splash.isFinishing());
        AdConfig config = X_SplashScreen.adConfigs.get(0);
        // image9 and moreAppsUrl carry the server's base URL, so they can only come from the
        // served answer and not from defaults.
        assertEquals("123456789012_9876543210012", config.fbSplashInterstitial);
        assertEquals(server.baseUrl() + "/images/game9.png", config.image9);
        assertTrue(AdSettings.configLoaded);
        assertEquals(server.baseUrl() + "/moreapps.html", AdSettings.moreAppsUrl);
    }

    @Test
    public void unknownPackageGetsDefaultConfigAndExactlyOneTapToStart() throws Exception {
        // With the package's config file gone, the server has no config for this app and the
        // default must be used; assertTrue also fails early if the file is not there.
        assertTrue(new File(TestSupport.data, "config/com.belnenia.videodownlodr.json").delete());
        X_Start_Activity tapToStart = TestSupport.launchToTapToStart();
        AdConfig config = X_SplashScreen.adConfigs.get(0);
        // Exactly one entry, the default config: local ads on, empty mode strings and no images.
        assertEquals(1, X_SplashScreen.adConfigs.size());
        assertTrue(config.localAdEnabled);
        assertEquals("", config.evenGameMode);
        assertEquals("", config.mainBannerMode);
        assertNull(config.image1);
        // configLoaded stays false for the default, and tap-to-start builds no native ad.
        assertFalse(AdSettings.configLoaded);
        assertNull(tapToStart.fbNativeAd);
        // Waiting 7.5 s, past the timeout, shows the timeout did not open tap-to-start a second
        // time.
        assertNull("the 7 s timeout opened tap-to-start again", TestSupport.nextStarted(7500));
    }

    @Test
    public void emptyServedListGetsDefaultConfig() throws Exception {
        // A successful answer with an empty data list is handled like no answer, giving the one
        // default config.
        Files.write(new File(TestSupport.data, "config/com.belnenia.videodownlodr.json").toPath(),
                "{\"success\":1,\"data\":[]}".getBytes(StandardCharsets.UTF_8));
        TestSupport.launchToTapToStart();
        assertEquals(1, X_SplashScreen.adConfigs.size());
        assertTrue(X_SplashScreen.adConfigs.get(0).localAdEnabled);
    }

    /** The answer (an error) comes after the 7 s timeout: tap-to-start opens once, with the default config. */
    @Test
    public void configAnswerAfterTheTimeoutOpensTapToStartOnce() throws Exception {
        // Port 0 lets the system choose a free port; each request sleeps 8 s, past the 7 s
        // timeout, then gets 503 with no body (-1).
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", exchange -> {
            try {
                Thread.sleep(8000);
                exchange.sendResponseHeaders(503, -1);
            } catch (InterruptedException e) {
                // Sets the interrupt flag again so the server thread sees the interruption.
                Thread.currentThread().interrupt();
            } finally {
                exchange.close();
            }
        });
        slow.start();
        // Points the app at the slow server instead of the one started in setUp.
        AdSettings.configServerUrl = "http://127.0.0.1:" + slow.getAddress().getPort();
        try {
            TestSupport.grantStorage();
            Robolectric.buildActivity(X_SplashScreen.class).setup();
            TestSupport.follow(X_Start_Activity.class, 10000);
            assertTrue(X_SplashScreen.adConfigs.get(0).localAdEnabled);
            // The late 503 must not open tap-to-start a second time.
            assertNull(TestSupport.nextStarted(1000));
        } finally {
            // In finally, so the slow server stops even when an assertion fails.
            slow.stop(0);
        }
    }

    @Test
    public void eachScreenAppliesItsOwnKeys() throws Exception {
        // One key per screen: native ad off on tap-to-start, Facebook native ad on home and a
        // Facebook banner in the gallery.
        TestSupport.config("startonenativemode", "off");
        TestSupport.config("homeactnativeadmode", "fb");
        TestSupport.config("gallerybanneradmode", "fb");
        X_Start_Activity tapToStart = TestSupport.launchToTapToStart();
        assertNull(tapToStart.fbNativeAd);
        // With the mode off, the ad holder is hidden, not just left empty.
        assertEquals(View.GONE, tapToStart.findViewById(R.id.ad_layoutstarttwo).getVisibility());
        X_MainActivity home = TestSupport.toHome(tapToStart);
        assertNotNull(home.fbNativeAd);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ad_layout1).getVisibility());

        home.findViewById(R.id.rvGallery).performClick();
        X_GalleryActivity gallery = TestSupport.follow(X_GalleryActivity.class, 3000);
        // One child in the container means the banner view was added.
        assertEquals(1, ((ViewGroup) gallery.findViewById(R.id.adViewContainer)).getChildCount());
    }

    @Test
    public void storagePermissionDeniedClosesSplash() {
        // Storage is not granted here, so the splash asks for it with request code 1.
        X_SplashScreen splash = Robolectric.buildActivity(X_SplashScreen.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        // -1 means denied for both permissions; the splash must close, and after idling no config
        // has been stored.
        splash.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{-1, -1});
        assertTrue(splash.isFinishing());
        TestSupport.idleFor(500);
        assertTrue(X_SplashScreen.adConfigs.isEmpty());
    }

    @Test
    public void otherSplashModeWaitsForTheTimeout() throws Exception {
        // A mode the splash does not handle leaves it waiting for the timeout: nothing opens in
        // the first 5 s, and tap-to-start opens within the next 4 s.
        TestSupport.config("splashmode", "other");
        TestSupport.grantStorage();
        X_SplashScreen splash = Robolectric.buildActivity(X_SplashScreen.class).setup().get();
        assertNull("opened before the 7 s timeout", TestSupport.nextStarted(5000));
        TestSupport.follow(X_Start_Activity.class, 4000);
        assertTrue(splash.isFinishing());
    }

    /** Read storage alone is granted, as on newer Android, where write storage is always denied. */
    @Test
    public void storagePermissionGrantedLoadsConfig() throws Exception {
        X_SplashScreen splash = Robolectric.buildActivity(X_SplashScreen.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // The results passed below match this order by index: -1 for write, 0 (granted) for read.
        assertArrayEquals(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"}, asked.requestedPermissions);
        // The request shows up as a started intent with the system's permission request action.
        assertEquals(ScreensTest.REQUEST_PERMISSIONS, TestSupport.nextStarted(300).getAction());
        // Granting read storage on the application lets later permission checks agree with the
        // result passed next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        splash.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{-1, 0});
        TestSupport.follow(X_Start_Activity.class, 5000);
        assertTrue(AdSettings.configLoaded);
    }
}
