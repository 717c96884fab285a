/*
 * Downloader screen whose platform is Facebook, which sets its title and save folder.
 */
package com.belnenia.videodownlodr.activity;

import unnamed.GalleryUtils;

public class X_FacebookActivity extends X_InstagramActivity {
    public X_FacebookActivity() {
        platform = GalleryUtils.FACEBOOK;
    }
}
