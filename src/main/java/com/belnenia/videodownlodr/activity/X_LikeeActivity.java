package com.belnenia.videodownlodr.activity;

import unnamed.GalleryUtils;

public class X_LikeeActivity extends X_InstagramActivity {
    public X_LikeeActivity() {
        // Sets the platform before onCreate uses it for the title and save folder.
        platform = GalleryUtils.LIKEE;
    }
}
