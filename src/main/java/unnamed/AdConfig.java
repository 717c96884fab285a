/*
 * Plain data holder for one config entry. Every field is public and has a matching void setter
 * that stores its argument unchanged, so writing the field directly and calling the setter give
 * the same result. Nothing here validates, parses or defaults a value: the String fields stay
 * null, and localAdEnabled stays false, until they are set.
 */
package unnamed;

/**
 * One ad config entry as the config server sends it; X_SplashScreen fills it through the setters.
 */
public class AdConfig {
    /**
     * The id fields hold whatever string arrives, including null or empty. Anything that passes
     * them on to an ad SDK must handle those cases itself.
     */
    public String admobAppId;
    public String admobBannerId;
    public String admobInterstitialId;
    public String admobNativeId;
    /**
     * The fields ending in Mode are free-form strings. This class gives no meaning to any value,
     * so readers must handle null and unrecognised strings.
     */
    public String downloadButtonMode;
    public String downloadNativeAdMode;
    public String evenGameMode;
    public String exitNativeAdMode;
    public String exitYesMode;
    /**
     * The fields starting with fb are plain strings like the rest. Nothing links one of them to
     * the Mode field of the same screen.
     */
    public String fbDownloadButtonInterstitial;
    public String fbDownloadNativeAd;
    public String fbExitNativeAd;
    public String fbExitYesInterstitial;
    public String fbGalleryBannerAd;
    public String fbHomeNativeAd;
    public String fbHowToUseBannerAd;
    public String fbHowToUseNativeAd;
    public String fbMainBannerAd;
    public String fbSixButtonEvenInterstitial;
    public String fbSixButtonOddInterstitial;
    public String fbSixButtonShowingInterstitial;
    public String fbSplashInterstitial;
    public String fbStartInterstitial;
    public String fbStartOneBannerAd;
    public String fbStartOneNativeAd;
    public String fbStartTwoBannerAd;
    public String fbStartTwoNativeAd;
    public String fbTapToStartBackInterstitial;
    public String fbTapToStartInterstitial;
    public String fbTapToStartTwoInterstitial;
    public String fbWatermarkButtonInterstitial;
    public String fbWhatsAppNativeAd;
    public String galleryBannerAdMode;
    public String gameAdButton;
    public String gamezopUrl;
    public String homeNativeAdMode;
    public String howToUseBannerAdMode;
    public String howToUseNativeAdMode;
    /**
     * image1 to image9 are nine separate fields rather than an array, so any code that walks them
     * has to name each one.
     */
    public String image1;
    public String image2;
    public String image3;
    public String image4;
    public String image5;
    public String image6;
    public String image7;
    public String image8;
    public String image9;
    /**
     * The only non-string field. If the config never sets it, it keeps Java's default of false.
     */
    public boolean localAdEnabled;
    public String mainBannerMode;
    public String moreApps;
    public String oddGameMode;
    public String privacyPolicy;
    public String qurekaUrl;
    public String sixButtonEvenMode;
    public String sixButtonOddMode;
    public String sixButtonShowingMode;
    public String splashMode;
    public String startAppId;
    public String startAppMode;
    public String startAppNativeMode;
    public String startOneBannerMode;
    public String startOneNativeMode;
    public String startTwoBannerMode;
    public String startTwoNativeMode;
    public String tapToStartBackMode;
    public String tapToStartMode;
    public String tapToStartTwoMode;
    public String threeGameMode;
    public String threeUrl;
    public String watermarkButtonMode;
    public String whatsAppNativeAdMode;

    /**
     * Setters return void and cannot be chained. Each call overwrites the field, so the last call
     * wins.
     */
    public void setAdmobAppId(String admobAppId) { this.admobAppId = admobAppId; }
    public void setAdmobBannerId(String admobBannerId) { this.admobBannerId = admobBannerId; }
    public void setAdmobInterstitialId(String admobInterstitialId) { this.admobInterstitialId = admobInterstitialId; }
    public void setAdmobNativeId(String admobNativeId) { this.admobNativeId = admobNativeId; }
    public void setDownloadButtonMode(String downloadButtonMode) { this.downloadButtonMode = downloadButtonMode; }
    public void setDownloadNativeAdMode(String downloadNativeAdMode) { this.downloadNativeAdMode = downloadNativeAdMode; }
    public void setEvenGameMode(String evenGameMode) { this.evenGameMode = evenGameMode; }
    public void setExitNativeAdMode(String exitNativeAdMode) { this.exitNativeAdMode = exitNativeAdMode; }
    public void setExitYesMode(String exitYesMode) { this.exitYesMode = exitYesMode; }
    public void setFbDownloadButtonInterstitial(String fbDownloadButtonInterstitial) { this.fbDownloadButtonInterstitial = fbDownloadButtonInterstitial; }
    public void setFbDownloadNativeAd(String fbDownloadNativeAd) { this.fbDownloadNativeAd = fbDownloadNativeAd; }
    public void setFbExitNativeAd(String fbExitNativeAd) { this.fbExitNativeAd = fbExitNativeAd; }
    public void setFbExitYesInterstitial(String fbExitYesInterstitial) { this.fbExitYesInterstitial = fbExitYesInterstitial; }
    public void setFbGalleryBannerAd(String fbGalleryBannerAd) { this.fbGalleryBannerAd = fbGalleryBannerAd; }
    public void setFbHomeNativeAd(String fbHomeNativeAd) { this.fbHomeNativeAd = fbHomeNativeAd; }
    public void setFbHowToUseBannerAd(String fbHowToUseBannerAd) { this.fbHowToUseBannerAd = fbHowToUseBannerAd; }
    public void setFbHowToUseNativeAd(String fbHowToUseNativeAd) { this.fbHowToUseNativeAd = fbHowToUseNativeAd; }
    public void setFbMainBannerAd(String fbMainBannerAd) { this.fbMainBannerAd = fbMainBannerAd; }
    public void setFbSixButtonEvenInterstitial(String fbSixButtonEvenInterstitial) { this.fbSixButtonEvenInterstitial = fbSixButtonEvenInterstitial; }
    public void setFbSixButtonOddInterstitial(String fbSixButtonOddInterstitial) { this.fbSixButtonOddInterstitial = fbSixButtonOddInterstitial; }
    public void setFbSixButtonShowingInterstitial(String fbSixButtonShowingInterstitial) { this.fbSixButtonShowingInterstitial = fbSixButtonShowingInterstitial; }
    public void setFbSplashInterstitial(String fbSplashInterstitial) { this.fbSplashInterstitial = fbSplashInterstitial; }
    public void setFbStartInterstitial(String fbStartInterstitial) { this.fbStartInterstitial = fbStartInterstitial; }
    public void setFbStartOneBannerAd(String fbStartOneBannerAd) { this.fbStartOneBannerAd = fbStartOneBannerAd; }
    public void setFbStartOneNativeAd(String fbStartOneNativeAd) { this.fbStartOneNativeAd = fbStartOneNativeAd; }
    public void setFbStartTwoBannerAd(String fbStartTwoBannerAd) { this.fbStartTwoBannerAd = fbStartTwoBannerAd; }
    public void setFbStartTwoNativeAd(String fbStartTwoNativeAd) { this.fbStartTwoNativeAd = fbStartTwoNativeAd; }
    public void setFbTapToStartBackInterstitial(String fbTapToStartBackInterstitial) { this.fbTapToStartBackInterstitial = fbTapToStartBackInterstitial; }
    public void setFbTapToStartInterstitial(String fbTapToStartInterstitial) { this.fbTapToStartInterstitial = fbTapToStartInterstitial; }
    public void setFbTapToStartTwoInterstitial(String fbTapToStartTwoInterstitial) { this.fbTapToStartTwoInterstitial = fbTapToStartTwoInterstitial; }
    public void setFbWatermarkButtonInterstitial(String fbWatermarkButtonInterstitial) { this.fbWatermarkButtonInterstitial = fbWatermarkButtonInterstitial; }
    public void setFbWhatsAppNativeAd(String fbWhatsAppNativeAd) { this.fbWhatsAppNativeAd = fbWhatsAppNativeAd; }
    public void setGalleryBannerAdMode(String galleryBannerAdMode) { this.galleryBannerAdMode = galleryBannerAdMode; }
    public void setGameAdButton(String gameAdButton) { this.gameAdButton = gameAdButton; }
    public void setGamezopUrl(String gamezopUrl) { this.gamezopUrl = gamezopUrl; }
    public void setHomeNativeAdMode(String homeNativeAdMode) { this.homeNativeAdMode = homeNativeAdMode; }
    public void setHowToUseBannerAdMode(String howToUseBannerAdMode) { this.howToUseBannerAdMode = howToUseBannerAdMode; }
    public void setHowToUseNativeAdMode(String howToUseNativeAdMode) { this.howToUseNativeAdMode = howToUseNativeAdMode; }
    public void setImage1(String image1) { this.image1 = image1; }
    public void setImage2(String image2) { this.image2 = image2; }
    public void setImage3(String image3) { this.image3 = image3; }
    public void setImage4(String image4) { this.image4 = image4; }
    public void setImage5(String image5) { this.image5 = image5; }
    public void setImage6(String image6) { this.image6 = image6; }
    public void setImage7(String image7) { this.image7 = image7; }
    public void setImage8(String image8) { this.image8 = image8; }
    public void setImage9(String image9) { this.image9 = image9; }
    /**
     * Takes a primitive boolean, so a missing or null value cannot reach this field through the
     * setter.
     */
    public void setLocalAdEnabled(boolean localAdEnabled) { this.localAdEnabled = localAdEnabled; }
    public void setMainBannerMode(String mainBannerMode) { this.mainBannerMode = mainBannerMode; }
    public void setMoreApps(String moreApps) { this.moreApps = moreApps; }
    public void setOddGameMode(String oddGameMode) { this.oddGameMode = oddGameMode; }
    public void setPrivacyPolicy(String privacyPolicy) { this.privacyPolicy = privacyPolicy; }
    public void setQurekaUrl(String qurekaUrl) { this.qurekaUrl = qurekaUrl; }
    public void setSixButtonEvenMode(String sixButtonEvenMode) { this.sixButtonEvenMode = sixButtonEvenMode; }
    public void setSixButtonOddMode(String sixButtonOddMode) { this.sixButtonOddMode = sixButtonOddMode; }
    public void setSixButtonShowingMode(String sixButtonShowingMode) { this.sixButtonShowingMode = sixButtonShowingMode; }
    public void setSplashMode(String splashMode) { this.splashMode = splashMode; }
    public void setStartAppId(String startAppId) { this.startAppId = startAppId; }
    public void setStartAppMode(String startAppMode) { this.startAppMode = startAppMode; }
    public void setStartAppNativeMode(String startAppNativeMode) { this.startAppNativeMode = startAppNativeMode; }
    public void setStartOneBannerMode(String startOneBannerMode) { this.startOneBannerMode = startOneBannerMode; }
    public void setStartOneNativeMode(String startOneNativeMode) { this.startOneNativeMode = startOneNativeMode; }
    public void setStartTwoBannerMode(String startTwoBannerMode) { this.startTwoBannerMode = startTwoBannerMode; }
    public void setStartTwoNativeMode(String startTwoNativeMode) { this.startTwoNativeMode = startTwoNativeMode; }
    public void setTapToStartBackMode(String tapToStartBackMode) { this.tapToStartBackMode = tapToStartBackMode; }
    public void setTapToStartMode(String tapToStartMode) { this.tapToStartMode = tapToStartMode; }
    public void setTapToStartTwoMode(String tapToStartTwoMode) { this.tapToStartTwoMode = tapToStartTwoMode; }
    public void setThreeGameMode(String threeGameMode) { this.threeGameMode = threeGameMode; }
    public void setThreeUrl(String threeUrl) { this.threeUrl = threeUrl; }
    public void setWatermarkButtonMode(String watermarkButtonMode) { this.watermarkButtonMode = watermarkButtonMode; }
    public void setWhatsAppNativeAdMode(String whatsAppNativeAdMode) { this.whatsAppNativeAdMode = whatsAppNativeAdMode; }
}
