package com.belnenia.videodownlodr.activity;

import unnamed.GalleryUtils;

public class X_TikTokActivity extends X_InstagramActivity {
    public X_TikTokActivity() {
        // Sets the platform before onCreate uses it for the title and save folder.
        platform = GalleryUtils.TIKTOK;
    }
}
