package com.belnenia.videodownlodr.activity;

import unnamed.GalleryUtils;

public class X_TwitterActivity extends X_InstagramActivity {
    public X_TwitterActivity() {
        // Sets the platform before onCreate uses it for the title and save folder.
        platform = GalleryUtils.TWITTER;
    }
}
