package com.belnenia.videodownlodr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.stream.Stream;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import unnamed.AdSettings;

/** Starts the stand-in server on a copy of stubs/server-data, points the app at it and follows its screens. */
public final class TestSupport {
    public static StubServer server;
    public static File data;

    private TestSupport() {
    }

    /** A fresh server and a fresh app state: call it in each test's @Before. */
    public static StubServer startServer() throws IOException {
        if (server != null) {
            server.stop();
        }
        data = Files.createTempDirectory("server-data").toFile();
        Path from = new File("stubs/server-data").toPath();
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path to = data.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to);
                }
            }
        }
        server = StubServer.start(0, data);
        AdSettings.configServerUrl = server.baseUrl();
        AdSettings.statsServerUrl = server.baseUrl();
        AdSettings.configLoaded = false;
        X_SplashScreen.adConfigs.clear();
        X_Start_Activity.AdItem.ads = new ArrayList<>();
        return server;
    }

    /** Sets a key of the served config's first entry, e.g. config("splashmode", "off"). */
    public static void config(String key, Object value) throws Exception {
        File file = new File(data, "config/" + RuntimeEnvironment.getApplication().getPackageName() + ".json");
        JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        json.getJSONArray("data").getJSONObject(0).put(key, value);
        Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /** Idles the main looper for about the given time, letting network answers and posted callbacks arrive. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started within the time, or null. */
    public static Intent nextStarted(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null || System.currentTimeMillis() > end) {
                return intent;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Opens the screen that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Follows the next started screen, failing when none opens in time or another one does. */
    public static <T extends Activity> T follow(Class<T> type, long millis) throws ClassNotFoundException {
        Intent intent = nextStarted(millis);
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to open, got " + intent);
        }
        return open(intent);
    }

    /** Launches the app from its launcher screen with storage granted, and follows it to tap-to-start. */
    public static X_Start_Activity launchToTapToStart() throws ClassNotFoundException {
        grantStorage();
        Robolectric.buildActivity(X_SplashScreen.class).setup();
        return follow(X_Start_Activity.class, 5000);
    }

    /** From tap-to-start through both start buttons to home. */
    public static com.belnenia.videodownlodr.activity.X_MainActivity toHome(X_Start_Activity tapToStart)
            throws ClassNotFoundException {
        tapToStart.findViewById(R.id.lin_start).performClick();
        follow(X_Start_ActivityTWO.class, 3000).findViewById(R.id.start_two).performClick();
        return follow(com.belnenia.videodownlodr.activity.X_MainActivity.class, 3000);
    }
}
