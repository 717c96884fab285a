package com.belnenia.videodownlodr;

import android.app.Application;

import unnamed.AdSettings;

/**
 * The application class. Tap-to-start registers a ConfigListener, which runs once the splash has
 * loaded the config.
 */
public class X_MyApplication extends Application {

    public interface ConfigListener {
        void onConfigReady();
    }

    public void setConfigListener(ConfigListener listener) {
        if (AdSettings.configLoaded) {
            listener.onConfigReady();
        }
    }
}
