/*
 * Runs the home screen of a video downloader, where seven content tiles and a how-to-use tile each
 * set targetType and then either show a loaded interstitial or open their screen at once. When an
 * ad is shown, its close callback reads targetType to pick the screen. Links arrive as intent
 * extras or through a clipboard listener that posts a notification pointing back here;
 * handleSharedText routes a link to its tile, and copiedUrl carries it to the downloader screens
 * as the CopyIntent extra. On Android 6.0 and later every tile route passes through
 * checkPermissionsAndOpen, which asks for storage permission first and resumes in
 * onRequestPermissionsResult. onCreate sets up the interstitials before setupClipboardAndClicks,
 * because an incoming link can open a tile straight away.
 */
package com.belnenia.videodownlodr.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.nativeads.NativeAdRequest;
import com.belnenia.videodownlodr.R;
import com.belnenia.videodownlodr.X_HowToUseActivity;
import com.belnenia.videodownlodr.X_SplashScreen;
import com.belnenia.videodownlodr.X_Start_ActivityTWO;
import com.belnenia.videodownlodr.X_TemplateView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.android.publish.ads.banner.Mrec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AdSettings;
import unnamed.TemplateStyle;
import unnamed.TabIntent;
import unnamed.GalleryUtils;

/**
 * Home screen that sends each platform tile through an optional interstitial ad before opening its
 * downloader screen. Ad networks, ids and game links all come from the first entry of
 * X_SplashScreen.adConfigs, so that list must hold at least one entry before this activity is
 * created.
 */
public class X_MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The seven content tiles that open downloader screens, the game tiles whose visibility
     * follows the game modes, and mainLayout, which holds the StartApp Mrec when that mode is on.
     */
    public RelativeLayout whatsappLayout, fbLayout, galleryLayout, tikTokLayout, likeeLayout, instagramLayout, twitterLayout, gameLayout1, gameLayout2, gameLayout4, mainLayout;

    public ColorDrawable transparentBackground;
    /**
     * Points at this activity and is used as the Context for intents, services and permission
     * checks. onCreate sets it before setupClipboardAndClicks, which reads it, and onResume sets
     * it again.
     */
    public X_MainActivity hostActivity;
    /**
     * AdMob interstitial for slot A, the even targetType values. setupAdmobInterstitialA creates
     * it, but it gets an ad unit and close listener only when ads and AdMob are both enabled.
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitialA;
    /**
     * AdMob interstitial for slot B, the odd targetType values, set up the same way by
     * setupAdmobInterstitialB with the same ad unit id as slot A.
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitialB;
    /**
     * Overlay shown during the 2000 ms wait before a first-run AdMob or appnext interstitial is
     * displayed.
     */
    public RelativeLayout admobLoadingLayout;
    /**
     * Container that receives the inflated Facebook native ad layout and its AdChoices view.
     */
    public LinearLayout adContainer;
    /**
     * Template view that displays an AdMob native ad; loadAdmobNativeAd makes it visible only once
     * an ad arrives.
     */
    public X_TemplateView midTemplateView;
    public LinearLayout fbAdLayout;
    /**
     * First-run Facebook interstitial created by loadFacebookInterstitial; onDestroy releases it.
     */
    public InterstitialAd fbInterstitialAd;
    /**
     * One-off AdMob interstitial for the first-run flow; its close callback is empty, so no screen
     * opens after it.
     */
    public com.google.android.gms.ads.InterstitialAd admobDelayedInterstitial;
    /**
     * Current Facebook native ad. Load callbacks for any other ad object are ignored, and
     * onDestroy releases it.
     */
    public NativeAd fbNativeAd;
    public ClipboardManager clipboardManager;
    /**
     * Kept in a field so that onDestroy can unregister the same listener from the clipboard
     * service.
     */
    public ClipboardManager.OnPrimaryClipChangedListener clipListener;
    /**
     * Key of the intent extra most recently examined by setupClipboardAndClicks.
     */
    public String extraKey = "";
    /**
     * Selects the screen that a closing interstitial opens: 0 Likee, 1 Instagram, 2 WhatsApp, 3
     * TikTok, 4 Facebook, 5 Twitter, 6 Gallery, 7 how-to-use. Every open method and the how-to-use
     * tile write it before showing an ad, so the value from the latest tap decides the screen.
     */
    public int targetType;
    /**
     * Non-cancelable dialog that covers the screen while the first-run Facebook interstitial waits
     * to be shown.
     */
    public Dialog loadingDialog;
    /**
     * Link passed to the downloader screens as the "CopyIntent" extra. It starts empty and is
     * cleared again for any incoming extra other than the shared text or the notification's link.
     */
    public String copiedUrl = "";
    /**
     * How-to-use tile. Its click handler is attached directly in onCreate and does not go through
     * onClick or the permission check.
     */
    public RelativeLayout howToUseLayout;
    /**
     * Facebook interstitials for slot A and slot B. Each one reloads after it is dismissed, and
     * each stays null unless its slot was set up in "fb" mode while online, which is why the open
     * methods null-check it.
     */
    public InterstitialAd fbInterstitialA, fbInterstitialB;
    /**
     * Spinner for the appnext native ad, hidden once that ad loads or fails.
     */
    public ProgressBar loadingProgress;
    public com.appnext.banners.BannerView appnextBannerView;
    /**
     * Appnext interstitials for slot B, the first-run flow and slot A. The slot ones are created
     * only when their slot mode is "appnext" at startup.
     */
    public Interstitial appnextInterstitialB, appnextFirstRunInterstitial, appnextInterstitialA;
    /**
     * Views that loadAppnextNativeAd fills from a loaded ad; onCreate looks them up after the ad
     * loads are started.
     */
    public ImageView nativeAdIcon;
    public Button installButton;
    public TextView nativeAdTitle, ratingView, descriptionView;
    public com.appnext.nativeads.MediaView nativeAdMediaView;
    public com.appnext.nativeads.NativeAdView appnextNativeAdView;
    /**
     * The two storage permissions that checkPermissionsAndOpen requires before any downloader
     * screen opens.
     */
    public String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Builds the screen, starts every ad configured in the first adConfigs entry, and then wires
     * up the tiles. Ads start only when the device is online and AdSettings.adsEnabled is set. The
     * tile handlers are attached in every case, and they read the mode strings again on each tap.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_activity_main);
        mainLayout = findViewById(R.id.mainLayout);
        gameLayout1 = findViewById(R.id.gamesope1);
        gameLayout2 = findViewById(R.id.gamesope2);
        gameLayout4 = findViewById(R.id.gamesope4);
        midTemplateView = findViewById(R.id.my_mid_template);

        // Called before the network check, so the first-run prompt appears even offline; only its
        // accept button can start an interstitial.
        showFirstRunDialog();


        // When offline, only a toast appears here and no ad object is created in this block.
        if (!isNetworkAvailable()) {
            Toast.makeText(this.getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
        } else {


            // AdSettings.adsEnabled gates all ad setup below. Each mode string is compared
            // exactly, and a value that matches no branch leaves that slot unset and its layout as
            // inflated.
            if (AdSettings.adsEnabled) {

                // homeNativeAdMode picks one native ad network; "off" hides the native ad container.
                if (X_SplashScreen.adConfigs.get(0).homeNativeAdMode.equals("fb")) {
                    // Requests the Facebook native ad; showFacebookNativeAd renders it into
                    // native_ad_container when it arrives.
                    loadFacebookNativeAd();

                } else if (X_SplashScreen.adConfigs.get(0).homeNativeAdMode.equals("admob")) {
                    // Requests an AdMob native ad that is shown in midTemplateView.
                    loadAdmobNativeAd();

                } else if (X_SplashScreen.adConfigs.get(0).homeNativeAdMode.equals("appnext")) {
                    // Requests an appnext native ad that is bound to the na_view layout.
                    loadAppnextNativeAd();

                } else if (X_SplashScreen.adConfigs.get(0).homeNativeAdMode.equals("off")) {
                    findViewById(R.id.ad_layout1).setVisibility(View.GONE);

                }

                // Slot A serves the even targetType values (Likee, WhatsApp, Facebook, Gallery).
                // Its appnext variant is stored in appnextInterstitialA.
                if (X_SplashScreen.adConfigs.get(0).sixButtonEvenMode.equals("fb")) {
                    // Creating slot A here also starts its first load, so an ad may already be
                    // ready by the first tile tap.
                    setupFacebookInterstitialA();

                } else if (X_SplashScreen.adConfigs.get(0).sixButtonEvenMode.equals("admob")) {
                    // Slot A on AdMob. It uses the same admobInterstitialId as slot B's AdMob
                    // interstitial.
                    setupAdmobInterstitialA();

                } else if (X_SplashScreen.adConfigs.get(0).sixButtonEvenMode.equals("appnext")) {
                    // Creates appnextInterstitialA, which the even-target open methods read only
                    // in "appnext" mode.
                    setupAppnextInterstitialA();
                }


                // Slot B serves the odd targetType values (Instagram, TikTok, Twitter,
                // how-to-use). Its appnext variant is stored in appnextInterstitialB.
                if (X_SplashScreen.adConfigs.get(0).sixButtonOddMode.equals("fb")) {
                    // Creates fbInterstitialB and starts its first load for the odd targets.
                    setupFacebookInterstitialB();

                } else if (X_SplashScreen.adConfigs.get(0).sixButtonOddMode.equals("admob")) {
                    // Slot B on AdMob, with its own close listener that maps the odd targetType
                    // values to screens.
                    setupAdmobInterstitialB();

                } else if (X_SplashScreen.adConfigs.get(0).sixButtonOddMode.equals("appnext")) {
                    // Creates appnextInterstitialB, which the odd-target open methods and the
                    // how-to-use tile read in "appnext" mode.
                    setupAppnextInterstitialB();
                }


                // mainBannerMode picks the banner network. Each network fills its own container
                // view, and "off" hides the whole ad_layoutbannermain area.
                if (X_SplashScreen.adConfigs.get(0).mainBannerMode.equals("fb")) {
                    loadFacebookBanner();

                } else if (X_SplashScreen.adConfigs.get(0).mainBannerMode.equals("admob")) {
                    loadAdmobBanner();

                } else if (X_SplashScreen.adConfigs.get(0).mainBannerMode.equals("appnext")) {

                    loadAppnextBanner();
                } else if (X_SplashScreen.adConfigs.get(0).mainBannerMode.equals("off")) {
                    findViewById(R.id.ad_layoutbannermain).setVisibility(View.GONE);
                }


                // In "start" mode, mainLayout becomes visible and gets a StartApp Mrec, centred
                // horizontally and aligned to the top; "off" hides mainLayout.
                if (X_SplashScreen.adConfigs.get(0).startAppNativeMode.equals("start")) {

                    mainLayout.setVisibility(View.VISIBLE);

                    Mrec mrec = new Mrec(this);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    mainLayout.addView(mrec, params);

                } else if (X_SplashScreen.adConfigs.get(0).startAppNativeMode.equals("off")) {

                    mainLayout.setVisibility(View.GONE);
                }


                // evenGameMode controls the pair gameLayout2 and gameLayout4. "off" hides both
                // tiles, and each of the three provider names shows both; which provider opens is
                // decided again when a tile is tapped.
                if (X_SplashScreen.adConfigs.get(0).evenGameMode.equals("off")) {

                    gameLayout2.setVisibility(View.GONE);

                    gameLayout4.setVisibility(View.GONE);


                } else if (X_SplashScreen.adConfigs.get(0).evenGameMode.equals("gamezop")) {


                    gameLayout2.setVisibility(View.VISIBLE);

                    gameLayout4.setVisibility(View.VISIBLE);

                } else if (X_SplashScreen.adConfigs.get(0).evenGameMode.equals("qureka")) {


                    gameLayout2.setVisibility(View.VISIBLE);

                    gameLayout4.setVisibility(View.VISIBLE);

                } else if (X_SplashScreen.adConfigs.get(0).evenGameMode.equals("three")) {


                    gameLayout2.setVisibility(View.VISIBLE);

                    gameLayout4.setVisibility(View.VISIBLE);

                }


                // oddGameMode controls gameLayout1 in the same way, and its click handler
                // dispatches on the same field.
                if (X_SplashScreen.adConfigs.get(0).oddGameMode.equals("off")) {

                    gameLayout1.setVisibility(View.GONE);

                } else if (X_SplashScreen.adConfigs.get(0).oddGameMode.equals("gamezop")) {


                    gameLayout1.setVisibility(View.VISIBLE);

                } else if (X_SplashScreen.adConfigs.get(0).oddGameMode.equals("qureka")) {


                    gameLayout1.setVisibility(View.VISIBLE);

                } else if (X_SplashScreen.adConfigs.get(0).oddGameMode.equals("three")) {


                    gameLayout1.setVisibility(View.VISIBLE);

                }


            }


        }
        // These native-ad views are looked up after the ad loads have been started.
        // loadAppnextNativeAd's callbacks read these fields, so they have to be assigned before
        // those callbacks run.
        admobLoadingLayout = findViewById(R.id.admob_showing);
        appnextNativeAdView = findViewById(R.id.na_view);
        loadingProgress = findViewById(R.id.progressBar);
        nativeAdIcon = findViewById(R.id.na_icon);
        nativeAdTitle = findViewById(R.id.na_title);
        nativeAdMediaView = findViewById(R.id.na_media);

        installButton = findViewById(R.id.install);
        ratingView = findViewById(R.id.rating);
        descriptionView = findViewById(R.id.description);


        // Set before setupClipboardAndClicks, which uses hostActivity for the clipboard service,
        // the intent extras and the permission checks.
        this.hostActivity = this;
        GalleryUtils.init();
        likeeLayout = findViewById(R.id.rvLikee);
        instagramLayout = findViewById(R.id.rvInsta);
        whatsappLayout = findViewById(R.id.rvWhatsApp);
        fbLayout = findViewById(R.id.rvFB);
        twitterLayout = findViewById(R.id.rvTwitter);
        galleryLayout = findViewById(R.id.rvGallery);
        tikTokLayout = findViewById(R.id.rvTikTok);
        this.howToUseLayout = findViewById(R.id.how_to_use);
        // The how-to-use tile uses slot B with targetType 7. It needs no storage permission, so it
        // skips checkPermissionsAndOpen and picks its path from sixButtonOddMode directly.
        howToUseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written before any ad is shown, so that slot B's close callbacks open the
                // how-to-use screen.
                targetType = 7;

                // If sixButtonOddMode matches none of the four strings, the tap does nothing.
                if (X_SplashScreen.adConfigs.get(0).sixButtonOddMode.equals("admob")) {

                    // With AdMob disabled, admobInterstitialB never got an ad unit, so the screen
                    // opens directly without asking whether an ad is loaded.
                    if (!AdSettings.admobEnabled) {
                        startActivity(new Intent(X_MainActivity.this, X_HowToUseActivity.class));
                    } else if (admobInterstitialB.isLoaded()) {
                        admobInterstitialB.show();
                    } else {
                        startActivity(new Intent(X_MainActivity.this, X_HowToUseActivity.class));
                    }
                } else if (X_SplashScreen.adConfigs.get(0).sixButtonOddMode.equals("fb")) {

                    // fbInterstitialB exists only when slot B was set up in "fb" mode, hence the
                    // null check before isAdLoaded.
                    if ((fbInterstitialB != null) && fbInterstitialB.isAdLoaded()) {
                        fbInterstitialB.show();
                    } else {
                        startActivity(new Intent(X_MainActivity.this, X_HowToUseActivity.class));
                    }
                } else if (X_SplashScreen.adConfigs.get(0).sixButtonOddMode.equals("appnext")) {

                    if (appnextInterstitialB.isAdLoaded()) {
                        appnextInterstitialB.showAd();
                    } else {
                        startActivity(new Intent(X_MainActivity.this, X_HowToUseActivity.class));

                    }
                } else if (X_SplashScreen.adConfigs.get(0).sixButtonOddMode.equals("off")) {
                    startActivity(new Intent(X_MainActivity.this, X_HowToUseActivity.class));
                }


            }

        });


        // Runs after the interstitials are set up, because a link in the intent extras can call an
        // open method immediately, and those methods read the interstitial fields.
        setupClipboardAndClicks();


        // Game tiles open a Chrome custom tab for the configured provider. When oddGameMode is "off"
        // or unknown, the tap does nothing.
        gameLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (X_SplashScreen.adConfigs.get(0).oddGameMode.equals("gamezop")) {
                    launchGamezop(X_MainActivity.this);
                } else if (X_SplashScreen.adConfigs.get(0).oddGameMode.equals("qureka")) {
                    launchQureka(X_MainActivity.this);
                } else if (X_SplashScreen.adConfigs.get(0).oddGameMode.equals("three")) {
                    launchThreeGame(X_MainActivity.this);
                }

            }

        });

        // The secondary tiles dispatch on evenGameMode, the mode that shows them.
        gameLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (X_SplashScreen.adConfigs.get(0).evenGameMode.equals("gamezop")) {
                    launchGamezop(X_MainActivity.this);
                } else if (X_SplashScreen.adConfigs.get(0).evenGameMode.equals("qureka")) {
                    launchQureka(X_MainActivity.this);
                } else if (X_SplashScreen.adConfigs.get(0).evenGameMode.equals("three")) {
                    launchThreeGame(X_MainActivity.this);
                }

            }
        });


        gameLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (X_SplashScreen.adConfigs.get(0).evenGameMode.equals("gamezop")) {
                    launchGamezop(X_MainActivity.this);
                } else if (X_SplashScreen.adConfigs.get(0).evenGameMode.equals("qureka")) {
                    launchQureka(X_MainActivity.this);
                } else if (X_SplashScreen.adConfigs.get(0).evenGameMode.equals("three")) {
                    launchThreeGame(X_MainActivity.this);
                }

            }


        });


    }


    /**
     * Creates the home Facebook native ad from fbHomeNativeAd, keeps it in fbNativeAd and requests
     * it. Only onAdLoaded acts; onError does nothing, so a failed load shows no native ad.
     */
    public final void loadFacebookNativeAd() {

        fbNativeAd = new NativeAd(this, X_SplashScreen.adConfigs.get(0).fbHomeNativeAd);
        fbNativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore callbacks for an ad other than the current one
                if (fbNativeAd == null || fbNativeAd != ad) {
                    return;
                }
                // Renders the ad, which at this point is the same object as the current
                // fbNativeAd.
                showFacebookNativeAd(fbNativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        fbNativeAd.loadAd();
    }

    /**
     * Renders a loaded Facebook native ad. It inflates x_fb_rectangle_layout into
     * native_ad_container, places an AdChoices view first in that container, fills the text views
     * from the ad, and registers the title and call-to-action for clicks. The parameter shadows
     * the fbNativeAd field.
     */
    public void showFacebookNativeAd(final NativeAd fbNativeAd) {

        // Detaches the ad from any views it was registered with before, so it can be bound to the
        // newly inflated layout.
        fbNativeAd.unregisterView();

        // Add the Native Ad Choices icon
        adContainer = findViewById(R.id.native_ad_container);
        // Inflated with attachToRoot false and then added explicitly, so each call adds one more
        // copy of the layout to the container.
        fbAdLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.x_fb_rectangle_layout, adContainer, false);
        adContainer.addView(fbAdLayout);
        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, fbNativeAd, true);
        // Index 0 places the AdChoices view ahead of the inflated ad layout in the same container.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(fbNativeAd.getAdvertiserName());
        nativeAdBody.setText(fbNativeAd.getAdBodyText());
        nativeAdSocialContext.setText(fbNativeAd.getAdSocialContext());
        // When the ad has no call to action, the button is INVISIBLE rather than GONE, so it keeps
        // its space and the layout does not shift.
        nativeAdCallToAction.setVisibility(fbNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(fbNativeAd.getAdCallToAction());
        sponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // fbAdLayout is registered as the whole ad view, with the media and icon views for assets,
        // but only the listed title and button respond to clicks.
        fbNativeAd.registerViewForInteraction(fbAdLayout, nativeAdMedia, nativeAdIcon, clickableViews);

    }


    /**
     * Handles the launching intent's extras, registers the clipboard listener, asks for storage
     * permissions on Android 6.0 and later, and then makes this activity the click listener for
     * the seven content tiles.
     */
    public void setupClipboardAndClicks() {

        // The clipboard service is fetched through hostActivity, which onCreate assigns just
        // before this method is called.
        clipboardManager = (ClipboardManager) hostActivity.getSystemService(CLIPBOARD_SERVICE);
        // getExtras is null when the launching intent carries no extras; in that case only the
        // clipboard and the tiles are set up.
        if (hostActivity.getIntent().getExtras() != null) {
            // Keys are visited in Bundle iteration order, and each value goes through
            // handleSharedText, so with several extras a later key can overwrite copiedUrl and
            // trigger another open.
            Iterator<String> it = hostActivity.getIntent().getExtras().keySet().iterator();
            while (it.hasNext()) {
                extraKey = it.next();
                // getString returns null for a key whose value is not a String; handleSharedText
                // then throws inside its own try block and only logs the error.
                String value = hostActivity.getIntent().getExtras().getString(extraKey);
                // The shared text and the notification's link keep their value as copiedUrl. For
                // other keys copiedUrl is cleared first, unless it is Likee text, which
                // handleSharedText extracts itself.
                if (extraKey.equals("android.intent.extra.TEXT") || extraKey.equals("Notification")) {
                    copiedUrl = hostActivity.getIntent().getExtras().getString(extraKey);

                    handleSharedText(value);
                } else {
                    copiedUrl = "";

                    handleSharedText(value);
                }
            }
        }
        if (clipboardManager != null) {
            // On each clipboard change, the text of the first clip item goes to
            // showCopiedLinkNotification. A missing clip or an item without text throws, and the
            // exception is only logged.
            clipboardManager.addPrimaryClipChangedListener(clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                @Override
                public void onPrimaryClipChanged() {
                    String url;
                    try {

                        url = Objects.requireNonNull(clipboardManager.getPrimaryClip().getItemAt(0).getText()).toString();

                        // Every clipboard change is forwarded here, and showCopiedLinkNotification
                        // filters out text without a platform marker.
                        showCopiedLinkNotification(url);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Asks for storage permissions up front. Code 0 matches no tile, so nothing opens here
        // whether the permissions are already granted or granted later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionsAndOpen(0);
        }
        // This activity's onClick dispatches these tiles by view id.
        tikTokLayout.setOnClickListener(this);
        instagramLayout.setOnClickListener(this);
        whatsappLayout.setOnClickListener(this);
        likeeLayout.setOnClickListener(this);
        fbLayout.setOnClickListener(this);
        twitterLayout.setOnClickListener(this);
        galleryLayout.setOnClickListener(this);
        GalleryUtils.init();
    }

    /**
     * Reports whether an active network exists, is available and is connected. A null active
     * network, or any exception such as a missing ConnectivityManager, gives false.
     */
    public boolean isNetworkAvailable() {

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }


    /**
     * Shows the first-run prompt while the isFirstRun flag in the private PREFERENCE file is still
     * true, which is also its default when the flag is absent.
     */
    public void showFirstRunDialog() {
        SharedPreferences sharedPreferences = getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("isFirstRun", true)) {
            // The transparent window background lets only the x_youtubealert layout show.
            final Dialog dialog = new Dialog(X_MainActivity.this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.x_youtubealert);
            // Not cancelable, so back presses and outside taps do nothing and the user must press
            // one of the two buttons.
            dialog.setCancelable(false);

            dialog.show();

            // Declining opens X_Start_ActivityTWO without clearing isFirstRun, so the prompt comes
            // back the next time this screen is created.
            dialog.findViewById(R.id.decline).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    X_MainActivity.this.startActivity(new Intent(X_MainActivity.this, X_Start_ActivityTWO.class));
                }
            });
            // Accepting stores isFirstRun as false, dismisses the dialog, and may show one
            // interstitial chosen by sixButtonShowingMode.
            dialog.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // apply writes to disk asynchronously, but the in-memory value changes at
                    // once, so a later read in this process already sees false.
                    X_MainActivity.this.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).apply();
                    dialog.dismiss();

                    // Connectivity is checked again at accept time, since it can differ from when
                    // the screen was created.
                    if (!isNetworkAvailable()) {
                        Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
                    } else {


                        if (AdSettings.adsEnabled) {


                            // When sixButtonShowingMode is "off" or unknown, no ad is shown.
                            if (X_SplashScreen.adConfigs.get(0).sixButtonShowingMode.equals("fb")) {
                                loadFacebookInterstitial();

                            } else if (X_SplashScreen.adConfigs.get(0).sixButtonShowingMode.equals("admob")) {
                                showAdmobInterstitialDelayed();

                            } else if (X_SplashScreen.adConfigs.get(0).sixButtonShowingMode.equals("appnext")) {
                                setupAppnextFirstRunInterstitial();

                            } else if (X_SplashScreen.adConfigs.get(0).sixButtonShowingMode.equals("off")) {

                            }
                        }


                    }
                }

            });

        }

    }


    /**
     * Loads the first-run Facebook interstitial from fbSixButtonShowingInterstitial and shows it
     * about 2000 ms after it loads, with a loading dialog in the meantime. Dismissing it opens
     * nothing, so the user stays on this screen, and exceptions during setup are swallowed.
     */
    public void loadFacebookInterstitial() {

        fbInterstitialAd = new InterstitialAd(this, X_SplashScreen.adConfigs.get(0).fbSixButtonShowingInterstitial);
        try {
            fbInterstitialAd.setAdListener(new InterstitialAdListener() {

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The loading dialog is created only once the ad is ready, so a failed load
                    // shows neither the dialog nor an ad.
                    loadingDialog = new Dialog(X_MainActivity.this);
                    loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    loadingDialog.setContentView(R.layout.x_fb_loading);
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The 2000 ms pause keeps the loading dialog on screen before the
                                // interstitial appears.
                                Thread.sleep(2000);
                                fbInterstitialAd.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            loadingDialog.dismiss();
                        }
                    }).start();

                }

                @Override
                public void onAdClicked(Ad ad) {

                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });
            // Load errors reach the empty onError, so a failure shows nothing.
            fbInterstitialAd.loadAd();
        } catch (Exception ignored) {
        }
    }


    /**
     * Requests one AdMob native ad for AdSettings.admobNativeId and shows it in midTemplateView
     * with a built TemplateStyle. No failure listener is attached, so a failed load leaves the
     * template's visibility unchanged.
     */
    public void loadAdmobNativeAd() {




        AdLoader.Builder builder = new AdLoader.Builder(this, AdSettings.admobNativeId);
        builder.forUnifiedNativeAd(new com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                midTemplateView.setVisibility(View.VISIBLE);
                TemplateStyle.Builder styles = new TemplateStyle.Builder();
                styles.withMainBackgroundColor(transparentBackground);
                midTemplateView.setStyles(styles.build());
                midTemplateView.setNativeAd(unifiedNativeAd);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }


    /**
     * Adds a 320x50 Facebook banner for fbMainBannerAd to adViewContainer and requests an ad. Its
     * listener callbacks are empty, and any exception is swallowed, which leaves no banner.
     */
    public void loadFacebookBanner() {


        try {
            AdView facebookBannerView;
            // The banner id is read from X_SplashScreen.adConfigs.
            facebookBannerView = new AdView(this, X_SplashScreen.adConfigs.get(0).fbMainBannerAd, AdSize.BANNER_320_50);

            facebookBannerView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });

            // Add the ad view to your activity layout
            RelativeLayout adContainer = findViewById(R.id.adViewContainer);
            adContainer.addView(facebookBannerView);

            // Request an ad
            facebookBannerView.loadAd();


        } catch (Exception e) {
        }

    }

    /**
     * Creates slot A's AdMob interstitial. Only when ads and AdMob are both enabled does it get
     * AdSettings.admobInterstitialId, a close listener and its first load. On close, the listener
     * opens the screen for targetType 0, 2, 4 or 6 and then loads the next ad.
     */
    public final void setupAdmobInterstitialA() {


        // The object is created before the enabled checks, so after this call the field is
        // non-null even when AdMob is off.
        admobInterstitialA = new com.google.android.gms.ads.InterstitialAd(this);
        if (AdSettings.adsEnabled) {

            try {


                if (AdSettings.admobEnabled) {

                    admobInterstitialA.setAdUnitId(AdSettings.admobInterstitialId);
                    admobInterstitialA.setAdListener(new com.google.android.gms.ads.AdListener() {


                        @Override
                        public void onAdClosed() {
                            if (X_SplashScreen.adConfigs.get(0).localAdEnabled) {

                                // Likee and Facebook receive copiedUrl as the CopyIntent extra,
                                // WhatsApp and Gallery receive no extra, and odd targetType values
                                // open nothing.
                                if (targetType == 0) {
                                    Intent intent = new Intent(hostActivity, X_LikeeActivity.class);
                                    intent.putExtra("CopyIntent", copiedUrl);
                                    startActivity(intent);
                                } else if (targetType == 2) {
                                    startActivity(new Intent(hostActivity, X_WhatsappActivity.class));
                                } else if (targetType == 4) {
                                    Intent intent = new Intent(hostActivity, X_FacebookActivity.class);
                                    intent.putExtra("CopyIntent", copiedUrl);
                                    startActivity(intent);
                                } else if (targetType == 6) {
                                    startActivity(new Intent(hostActivity, X_GalleryActivity.class));
                                }

                            } else {


                                if (targetType == 0) {
                                    Intent intent = new Intent(hostActivity, X_LikeeActivity.class);
                                    intent.putExtra("CopyIntent", copiedUrl);
                                    startActivity(intent);
                                } else if (targetType == 2) {
                                    startActivity(new Intent(hostActivity, X_WhatsappActivity.class));
                                } else if (targetType == 4) {
                                    Intent intent = new Intent(hostActivity, X_FacebookActivity.class);
                                    intent.putExtra("CopyIntent", copiedUrl);
                                    startActivity(intent);
                                } else if (targetType == 6) {
                                    startActivity(new Intent(hostActivity, X_GalleryActivity.class));
                                }
                            }
                            // Loads a fresh ad after each close, so slot A has one ready for a
                            // later tap.
                            loadAdmobInterstitialA();

                        }
                    });

                    loadAdmobInterstitialA();

                }
            } catch (Exception e) {
            }


        }

    }

    /**
     * Requests the next ad into admobInterstitialA. It runs at setup and after each close, because
     * an AdMob interstitial can be shown only once.
     */
    public void loadAdmobInterstitialA() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        admobInterstitialA.loadAd(builder.build());
    }

    /**
     * Creates slot B's appnext interstitial from the fbSixButtonOddInterstitial placement and
     * starts its load. Its close callback opens the screen for targetType 1, 3, 5 or 7, and its
     * error callback is empty.
     */
    public final void setupAppnextInterstitialB() {

        appnextInterstitialB = new Interstitial(this, X_SplashScreen.adConfigs.get(0).fbSixButtonOddInterstitial);
        // The load starts before the callbacks below are attached.
        appnextInterstitialB.loadAd();

        appnextInterstitialB.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {

                // Instagram, TikTok and Twitter receive copiedUrl as CopyIntent, targetType 7
                // opens how-to-use with no extra, and even values open nothing.
                if (targetType == 1) {
                    Intent intent = new Intent(hostActivity, X_InstagramActivity.class);
                    intent.putExtra("CopyIntent", copiedUrl);
                    startActivity(intent);
                } else if (targetType == 3) {
                    Intent intent = new Intent(hostActivity, X_TikTokActivity.class);
                    intent.putExtra("CopyIntent", copiedUrl);
                    startActivity(intent);
                } else if (targetType == 5) {
                    Intent intent = new Intent(hostActivity, X_TwitterActivity.class);
                    intent.putExtra("CopyIntent", copiedUrl);
                    startActivity(intent);
                } else if (targetType == 7) {
                    startActivity(new Intent(X_MainActivity.this, X_HowToUseActivity.class));
                    return;
                }

            }
        });
        appnextInterstitialB.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
            }
        });

    }

    /**
     * Loads the first-run appnext interstitial from the fbSixButtonShowingInterstitial placement.
     * Once it loads, admobLoadingLayout covers the screen for 2000 ms and then the ad is shown.
     * The click, close and error callbacks are empty, so closing the ad leaves the user here.
     */
    public void setupAppnextFirstRunInterstitial() {

        appnextFirstRunInterstitial = new Interstitial(this, X_SplashScreen.adConfigs.get(0).fbSixButtonShowingInterstitial);
        try {
            appnextFirstRunInterstitial.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {

                }
            });

            appnextFirstRunInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {

                }
            });

            appnextFirstRunInterstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String s) {
                }
            });

            appnextFirstRunInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String bannerId, AppnextAdCreativeType creativeType) {

                    admobLoadingLayout.setVisibility(View.VISIBLE);
                    // A Handler created without a Looper posts to the Looper of the thread running
                    // this callback, and the show runs after 2000 ms.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            admobLoadingLayout.setVisibility(View.GONE);

                            appnextFirstRunInterstitial.showAd();

                        }
                    }, 2000);
                }
            });
            appnextFirstRunInterstitial.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Loads an appnext native ad from the fbHomeNativeAd placement and binds it to the na_* views
     * inside na_view. The request allows all creative types, asks for short, low-quality video,
     * and uses static-only caching.
     */
    public void loadAppnextNativeAd() {

        com.appnext.nativeads.NativeAd nativeAd = new com.appnext.nativeads.NativeAd(this, X_SplashScreen.adConfigs.get(0).fbHomeNativeAd);
        nativeAd.setPrivacyPolicyColor(0);


        nativeAd.setAdListener(new com.appnext.nativeads.NativeAdListener() {
            @Override
            public void adImpression(com.appnext.nativeads.NativeAd ad) {


                super.adImpression(ad);

            }

            @Override
            public void onError(com.appnext.nativeads.NativeAd ad, AppnextError error) {
                super.onError(ad, error);
                // On failure only the spinner is hidden; na_view keeps its visibility as inflated.
                loadingProgress.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(com.appnext.nativeads.NativeAd ad, AppnextAdCreativeType creativeType) {
                super.onAdLoaded(ad, creativeType);

                // The ad view is revealed only after an ad has loaded.
                appnextNativeAdView.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.GONE);


                // The SDK downloads the icon into nativeAdIcon; the title, store rating and
                // description are taken straight from the ad.
                ad.downloadAndDisplayImage(getApplicationContext(), nativeAdIcon, ad.getIconURL());
                nativeAdTitle.setText(ad.getAdTitle());
                ad.setMediaView(nativeAdMediaView);
                ratingView.setText(ad.getStoreRating());
                descriptionView.setText(ad.getAdDescription());


                // Registering the whole na_view makes any part of it a click target for the ad.
                ad.registerClickableViews(appnextNativeAdView);
                ad.setNativeAdView(appnextNativeAdView);

            }

            @Override
            public void onAdClicked(com.appnext.nativeads.NativeAd ad) {
                super.onAdClicked(ad);

            }


        });

        nativeAd.loadAd(new NativeAdRequest()
                .setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
                .setCreativeType(NativeAdRequest.CreativeType.ALL)
                .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                .setVideoQuality(NativeAdRequest.VideoQuality.LOW));
    }


    /**
     * Slot A counterpart of setupAppnextInterstitialB, using the fbSixButtonEvenInterstitial
     * placement. Its close callback opens the screen for targetType 0, 2, 4 or 6, and as in slot B
     * the load starts before the callbacks are attached.
     */
    public final void setupAppnextInterstitialA() {

        appnextInterstitialA = new Interstitial(this, X_SplashScreen.adConfigs.get(0).fbSixButtonEvenInterstitial);
        appnextInterstitialA.loadAd();
        appnextInterstitialA.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {

                if (targetType == 0) {
                    Intent intent = new Intent(hostActivity, X_LikeeActivity.class);
                    intent.putExtra("CopyIntent", copiedUrl);
                    startActivity(intent);
                } else if (targetType == 2) {
                    startActivity(new Intent(hostActivity, X_WhatsappActivity.class));
                } else if (targetType == 4) {
                    Intent intent = new Intent(hostActivity, X_FacebookActivity.class);
                    intent.putExtra("CopyIntent", copiedUrl);
                    startActivity(intent);
                } else if (targetType == 6) {
                    startActivity(new Intent(hostActivity, X_GalleryActivity.class));
                }

            }
        });
        appnextInterstitialA.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
            }
        });

    }

    /**
     * Uses the banner1 view from the layout, gives it the fbMainBannerAd placement, loads it and
     * makes it visible. The error listener only calls through to the superclass, and any exception
     * is swallowed.
     */
    public void loadAppnextBanner() {
        try {

            appnextBannerView = findViewById(R.id.banner1);

            // The placement id comes from fbMainBannerAd, the same field the Facebook banner
            // reads.
            appnextBannerView.setPlacementId(X_SplashScreen.adConfigs.get(0).fbMainBannerAd);

//            Create a new Banner Ad request:
            BannerAdRequest bannerAdRequest = new BannerAdRequest();

//            Load the banner:
            appnextBannerView.loadAd(bannerAdRequest);

//            Show the banner:
            appnextBannerView.setVisibility(View.VISIBLE);

            appnextBannerView.setBannerListener(new com.appnext.banners.BannerListener() {
                @Override
                public void onError(AppnextError appnextError) {
                    super.onError(appnextError);
                }
            });


        } catch (Exception e) {

        }

    }


    /**
     * Builds an AdMob BANNER-size view with AdSettings.admobBannerId, loads it, and adds it to
     * l_adview. Nothing is added while AdMob is disabled, and exceptions are swallowed.
     */
    public void loadAdmobBanner() {


        try {

            if (AdSettings.admobEnabled) {

                // The banner view is built on the application context rather than on this
                // activity.
                com.google.android.gms.ads.AdView admobBannerView = new com.google.android.gms.ads.AdView(this.getApplicationContext());

                AdRequest adRequest = new AdRequest.Builder().build();
                // The ad unit and size are set before loadAd, as the AdMob SDK requires for a
                // banner created in code.
                admobBannerView.setAdUnitId(AdSettings.admobBannerId);
                admobBannerView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);

                admobBannerView.loadAd(adRequest);
                LinearLayout adContainer = findViewById(R.id.l_adview);

                adContainer.addView(admobBannerView);
            }

        } catch (Exception e) {
        }


    }

    /**
     * Slot B counterpart of setupAdmobInterstitialA. It uses the same ad unit, has a close
     * listener for targetType 1, 3, 5 or 7, and loads a new ad after each close.
     */
    public final void setupAdmobInterstitialB() {

        admobInterstitialB = new com.google.android.gms.ads.InterstitialAd(this);

        if (AdSettings.adsEnabled) {

            try {


                if (AdSettings.admobEnabled) {

                    admobInterstitialB.setAdUnitId(AdSettings.admobInterstitialId);
                    admobInterstitialB.setAdListener(new com.google.android.gms.ads.AdListener() {


                        @Override
                        public void onAdClosed() {
                            if (X_SplashScreen.adConfigs.get(0).localAdEnabled) {

                                // Instagram, TikTok and Twitter receive copiedUrl, the how-to-use
                                // screen receives no extra, and even values open nothing.
                                if (targetType == 1) {
                                    Intent intent = new Intent(hostActivity, X_InstagramActivity.class);
                                    intent.putExtra("CopyIntent", copiedUrl);
                                    startActivity(intent);
                                } else if (targetType == 3) {
                                    Intent intent = new Intent(hostActivity, X_TikTokActivity.class);
                                    intent.putExtra("CopyIntent", copiedUrl);
                                    startActivity(intent);
                                } else if (targetType == 5) {
                                    Intent intent = new Intent(hostActivity, X_TwitterActivity.class);
                                    intent.putExtra("CopyIntent", copiedUrl);
                                    startActivity(intent);
                                } else if (targetType == 7) {
                                    startActivity(new Intent(X_MainActivity.this, X_HowToUseActivity.class));
                                }

                            } else {


                                if (targetType == 1) {
                                    Intent intent = new Intent(hostActivity, X_InstagramActivity.class);
                                    intent.putExtra("CopyIntent", copiedUrl);
                                    startActivity(intent);
                                } else if (targetType == 3) {
                                    Intent intent = new Intent(hostActivity, X_TikTokActivity.class);
                                    intent.putExtra("CopyIntent", copiedUrl);
                                    startActivity(intent);
                                } else if (targetType == 5) {
                                    Intent intent = new Intent(hostActivity, X_TwitterActivity.class);
                                    intent.putExtra("CopyIntent", copiedUrl);
                                    startActivity(intent);
                                } else if (targetType == 7) {
                                    startActivity(new Intent(X_MainActivity.this, X_HowToUseActivity.class));
                                }
                            }
                            // Refills slot B after each close, so the next odd-target tap can show
                            // an ad.
                            loadAdmobInterstitialB();

                        }
                    });

                    loadAdmobInterstitialB();

                }
            } catch (Exception e) {
            }


        }

    }

    /**
     * Requests the next ad into admobInterstitialB, at setup and again after every close.
     */
    public void loadAdmobInterstitialB() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        admobInterstitialB.loadAd(builder.build());
    }

    /**
     * Loads a one-off AdMob interstitial for the first-run flow. Once it loads, admobLoadingLayout
     * is shown for 2000 ms and then the ad is displayed. The close callback is empty, so no screen
     * opens afterwards.
     */
    public void showAdmobInterstitialDelayed() {

        admobDelayedInterstitial = new com.google.android.gms.ads.InterstitialAd(this);

        // adsEnabled is checked again here, although the accept handler has already checked it
        // before calling.
        if (AdSettings.adsEnabled) {

            admobDelayedInterstitial.setAdUnitId(AdSettings.admobInterstitialId);
            admobDelayedInterstitial.loadAd(new AdRequest.Builder().build());
            admobDelayedInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {

                    // The overlay covers the screen during the 2000 ms wait before the ad appears.
                    admobLoadingLayout.setVisibility(View.VISIBLE);
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            admobLoadingLayout.setVisibility(View.GONE);
                            admobDelayedInterstitial.show();

                        }
                    }, 2000);

                }

                @Override
                public void onAdClosed() {


                }
            });

        }

    }


    /**
     * Creates slot B's Facebook interstitial from fbSixButtonOddInterstitial and starts its load.
     * On dismissal it opens the screen for targetType 1, 3, 5 or 7 and loads the next ad. The
     * other callbacks are empty, and exceptions during setup are swallowed.
     */
    public final void setupFacebookInterstitialB() {

        fbInterstitialB = new InterstitialAd(this, X_SplashScreen.adConfigs.get(0).fbSixButtonOddInterstitial);
        try {
            fbInterstitialB.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Instagram, TikTok and Twitter receive copiedUrl, targetType 7 opens
                    // how-to-use with no extra, and even values open nothing.
                    if (X_SplashScreen.adConfigs.get(0).localAdEnabled) {

                        if (targetType == 1) {
                            Intent intent = new Intent(hostActivity, X_InstagramActivity.class);
                            intent.putExtra("CopyIntent", copiedUrl);
                            startActivity(intent);
                        } else if (targetType == 3) {
                            Intent intent = new Intent(hostActivity, X_TikTokActivity.class);
                            intent.putExtra("CopyIntent", copiedUrl);
                            startActivity(intent);
                        } else if (targetType == 5) {
                            Intent intent = new Intent(hostActivity, X_TwitterActivity.class);
                            intent.putExtra("CopyIntent", copiedUrl);
                            startActivity(intent);
                        } else if (targetType == 7) {
                            startActivity(new Intent(X_MainActivity.this, X_HowToUseActivity.class));
                        }

                    } else {

                        if (targetType == 1) {
                            Intent intent = new Intent(hostActivity, X_InstagramActivity.class);
                            intent.putExtra("CopyIntent", copiedUrl);
                            startActivity(intent);
                        } else if (targetType == 3) {
                            Intent intent = new Intent(hostActivity, X_TikTokActivity.class);
                            intent.putExtra("CopyIntent", copiedUrl);
                            startActivity(intent);
                        } else if (targetType == 5) {
                            Intent intent = new Intent(hostActivity, X_TwitterActivity.class);
                            intent.putExtra("CopyIntent", copiedUrl);
                            startActivity(intent);
                        } else if (targetType == 7) {
                            startActivity(new Intent(X_MainActivity.this, X_HowToUseActivity.class));
                        }
                    }
                    // Reloading after dismissal gives the next slot B tap an ad to show.
                    fbInterstitialB.loadAd();
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            fbInterstitialB.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Slot A counterpart of setupFacebookInterstitialB, using fbSixButtonEvenInterstitial. On
     * dismissal it opens the screen for targetType 0, 2, 4 or 6 and then reloads.
     */
    public final void setupFacebookInterstitialA() {

        fbInterstitialA = new InterstitialAd(this, X_SplashScreen.adConfigs.get(0).fbSixButtonEvenInterstitial);
        try {
            fbInterstitialA.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Likee and Facebook receive copiedUrl, WhatsApp and Gallery receive no extra,
                    // and odd values open nothing.
                    if (X_SplashScreen.adConfigs.get(0).localAdEnabled) {

                        if (targetType == 0) {
                            Intent intent = new Intent(hostActivity, X_LikeeActivity.class);
                            intent.putExtra("CopyIntent", copiedUrl);
                            startActivity(intent);
                        } else if (targetType == 2) {
                            startActivity(new Intent(hostActivity, X_WhatsappActivity.class));
                        } else if (targetType == 4) {
                            Intent intent = new Intent(hostActivity, X_FacebookActivity.class);
                            intent.putExtra("CopyIntent", copiedUrl);
                            startActivity(intent);
                        } else if (targetType == 6) {
                            startActivity(new Intent(hostActivity, X_GalleryActivity.class));
                        }

                    } else {

                        if (targetType == 0) {
                            Intent intent = new Intent(hostActivity, X_LikeeActivity.class);
                            intent.putExtra("CopyIntent", copiedUrl);
                            startActivity(intent);
                        } else if (targetType == 2) {
                            startActivity(new Intent(hostActivity, X_WhatsappActivity.class));
                        } else if (targetType == 4) {
                            Intent intent = new Intent(hostActivity, X_FacebookActivity.class);
                            intent.putExtra("CopyIntent", copiedUrl);
                            startActivity(intent);
                        } else if (targetType == 6) {
                            startActivity(new Intent(hostActivity, X_GalleryActivity.class));
                        }
                    }
                    // Reloading after dismissal gives the next slot A tap an ad to show.
                    fbInterstitialA.loadAd();
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            fbInterstitialA.loadAd();
        } catch (Exception e) {
        }
    }


    /**
     * Refreshes hostActivity and clipboardManager each time the screen returns. The clipboard
     * listener added during setup stays registered until onDestroy.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.hostActivity = this;
        this.clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }


    /**
     * Releases the first-run Facebook interstitial and the Facebook native ad, and stops watching
     * the clipboard, before the activity is torn down.
     */
    @Override
    public void onDestroy() {

        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        if (fbNativeAd != null) {
            fbNativeAd.destroy();
        }
        if (clipboardManager != null && clipListener != null) {
            clipboardManager.removePrimaryClipChangedListener(clipListener);
        }

        super.onDestroy();
    }

    /**
     * Returns, in order, every substring of input that starts with http, https, ftp, gopher,
     * telnet or file in any letter case, then a colon, one or more // or \\ pairs, and the longest
     * following run of allowed characters. Input with no link gives an empty list. For a message
     * whose link is followed by a space and more words, only the link is returned, because space
     * is not in the character class.
     */
    public static List<String> extractUrls(String input) {
        ArrayList<String> result = new ArrayList<String>();
        // The body class contains no space or double quote, so either one ends a match, while
        // letters, digits, dots, slashes, query and fragment characters continue it.
        Pattern p = Pattern.compile(
                "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)",
                Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(input);
        while (m.find()) {
            result.add(input.substring(m.start(0), m.end(0)));
        }
        return result;
    }

    /**
     * Posts a high-priority notification only for text that contains one of five platform markers;
     * tapping it reopens this activity with the text as the Notification extra. Any other text is
     * ignored.
     */
    public void showCopiedLinkNotification(@NonNull String url) {
        String channelID = this.getResources().getString(R.string.app_name);
        // These are plain substring checks, so a message with extra words around a link still
        // qualifies, and its whole text becomes the extra.
        if (url.contains("instagram.com") || url.contains("facebook.com") || url.contains("tiktok.com") || url.contains("twitter.com") || url.contains("likee")) {
            Intent intent = new Intent(hostActivity, X_MainActivity.class);
            // With CLEAR_TOP, if this activity is already in the task,
            // the activities above it are finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The link is stored under "Notification"; setupClipboardAndClicks keeps it as
            // copiedUrl and passes it through handleSharedText.
            intent.putExtra("Notification", url);
            // FLAG_UPDATE_CURRENT: the latest copied link replaces
            // the extras of an earlier pending intent with request code 0.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(hostActivity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notificationManager = (NotificationManager) hostActivity.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels exist from API 26, and the channel id and name are both the app name.
                NotificationChannel notificationChannel = new NotificationChannel(channelID, channelID,
                        NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                // Creating a channel that already exists with the same id is allowed, so this can
                // run for every copied link.
                notificationManager.createNotificationChannel(notificationChannel);
            }

            // DEFAULT_ALL turns on the default sound, vibration and lights. The full-screen
            // intent lets the system open the activity directly.
            Notification notification = new NotificationCompat.Builder(hostActivity, channelID)
                    .setAutoCancel(true).setSmallIcon(R.mipmap.ic_launcher)
                    .setColor(this.getResources().getColor(R.color.black))
                    .setLargeIcon(BitmapFactory.decodeResource(hostActivity.getResources(), R.mipmap.ic_launcher))
                    .setDefaults(Notification.DEFAULT_ALL).setPriority(NotificationCompat.PRIORITY_HIGH).setContentTitle("Copied text")
                    .setContentText(url).setChannelId(channelID).setFullScreenIntent(resultPendingIntent, true).build();

            // The fixed id 1 makes each new link replace the previous notification instead of
            // stacking.
            notificationManager.notify(1, notification);
        }
    }


    /**
     * Request codes 100 to 106 mirror checkPermissionsAndOpen. Only the first grant result is
     * checked. A denial opens nothing, and code 0 from setup is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            // An empty result array, which the system returns when the request is cancelled, is
            // treated the same as a denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) return;
            openLikeeActivity();
        } else if (requestCode == 101) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) return;
            openInstagramActivity();
        } else if (requestCode == 102) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) return;
            openWhatsappActivity();
        } else if (requestCode == 103) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) return;
            openTikTokActivity();
        } else if (requestCode == 104) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) return;
            openFacebookActivity();
        } else if (requestCode == 105) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) return;
            openGalleryActivity();
        } else if (requestCode == 106) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) return;
            openTwitterActivity();
        }
    }


    /**
     * Slot A target. targetType is set before any ad is shown, because the ad's close callback
     * reads it to pick the screen. With no ad ready the screen opens at once. If sixButtonEvenMode
     * matches none of the four strings, nothing opens.
     */
    public void openLikeeActivity() {

        targetType = 0;
        if (X_SplashScreen.adConfigs.get(0).sixButtonEvenMode.equals("admob")) {

            if (!AdSettings.admobEnabled) {

                Intent intent = new Intent(hostActivity, X_LikeeActivity.class);
                intent.putExtra("CopyIntent", copiedUrl);
                startActivity(intent);
            } else if (admobInterstitialA.isLoaded()) {
                admobInterstitialA.show();
            } else {
                Intent intent = new Intent(hostActivity, X_LikeeActivity.class);
                intent.putExtra("CopyIntent", copiedUrl);
                startActivity(intent);
            }
        } else if (X_SplashScreen.adConfigs.get(0).sixButtonEvenMode.equals("fb")) {

            // fbInterstitialA is null unless slot A was set up in "fb" mode while online.
            if ((fbInterstitialA != null) && fbInterstitialA.isAdLoaded()) {
                fbInterstitialA.show();
            } else {
                Intent intent = new Intent(hostActivity, X_LikeeActivity.class);
                intent.putExtra("CopyIntent", copiedUrl);
                startActivity(intent);
            }
        } else if (X_SplashScreen.adConfigs.get(0).sixButtonEvenMode.equals("appnext")) {

            // appnextInterstitialA exists only when sixButtonEvenMode was "appnext" and the
            // device was online during onCreate.
            if (appnextInterstitialA.isAdLoaded()) {
                // When this ad closes, appnextInterstitialA's close callback opens the Likee
                // screen, because targetType is 0.
                appnextInterstitialA.showAd();
            } else {
                Intent intent = new Intent(hostActivity, X_LikeeActivity.class);
                intent.putExtra("CopyIntent", copiedUrl);
                startActivity(intent);
            }
        } else if (X_SplashScreen.adConfigs.get(0).sixButtonEvenMode.equals("off")) {

            Intent intent = new Intent(hostActivity, X_LikeeActivity.class);
            intent.putExtra("CopyIntent", copiedUrl);
            startActivity(intent);
        }

    }

    /**
     * Slot B target, with the same flow as openLikeeActivity but using sixButtonOddMode.
     */
    public void openInstagramActivity() {
        targetType = 1;
        if (X_SplashScreen.adConfigs.get(0).sixButtonOddMode.equals("admob")) {

            if (!AdSettings.admobEnabled) {
                Intent intent = new Intent(hostActivity, X_InstagramActivity.class);
                intent.putExtra("CopyIntent", copiedUrl);
                startActivity(intent);
            } else if (admobInterstitialB.isLoaded()) {
                // If the ad is shown, its close listener opens Instagram, because targetType is 1.
                admobInterstitialB.show();
            } else {
                Intent intent = new Intent(hostActivity, X_InstagramActivity.class);
                intent.putExtra("CopyIntent", copiedUrl);
                startActivity(intent);
            }
        } else if (X_SplashScreen.adConfigs.get(0).sixButtonOddMode.equals("fb")) {

            if ((fbInterstitialB != null) && fbInterstitialB.isAdLoaded()) {
                fbInterstitialB.show();
            } else {
                Intent intent = new Intent(hostActivity, X_InstagramActivity.class);
                intent.putExtra("CopyIntent", copiedUrl);
                startActivity(intent);
            }
        } else if (X_SplashScreen.adConfigs.get(0).sixButtonOddMode.equals("appnext")) {

            if (appnextInterstitialB.isAdLoaded()) {
                appnextInterstitialB.showAd();
            } else {
                Intent intent = new Intent(hostActivity, X_InstagramActivity.class);
                intent.putExtra("CopyIntent", copiedUrl);
                startActivity(intent);
            }
        } else if (X_SplashScreen.adConfigs.get(0).sixButtonOddMode.equals("off")) {

            Intent intent = new Intent(hostActivity, X_InstagramActivity.class);
            intent.putExtra("CopyIntent", copiedUrl);
            startActivity(intent);
        }

    }

    /**
     * Each tile maps to the request code that checkPermissionsAndOpen and
     * onRequestPermissionsResult share: 100 Likee, 101 Instagram, 102 WhatsApp, 103 TikTok, 104
     * Facebook, 105 Gallery, 106 Twitter. Before Android 6.0 permissions are granted at install,
     * so the screen opens directly.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rvFB:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsAndOpen(104);
                    return;
                } else openFacebookActivity();
                return;
            case R.id.rvGallery:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsAndOpen(105);
                    return;
                } else openGalleryActivity();
                return;
            case R.id.rvInsta:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsAndOpen(101);
                    return;
                } else openInstagramActivity();
                return;
            case R.id.rvLikee:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsAndOpen(100);
                    return;
                } else openLikeeActivity();
                return;
            case R.id.rvTikTok:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsAndOpen(103);
                    return;
                } else openTikTokActivity();
                return;
            case R.id.rvTwitter:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsAndOpen(106);
                    return;
                } else openTwitterActivity();
                return;
            case R.id.rvWhatsApp:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsAndOpen(102);
                    return;
                } else openWhatsappActivity();
                return;
            default:
                return;
        }
    }

    /**
     * Routes shared or copied text to a tile by substring, testing likee, instagram.com,
     * facebook.com, tiktok.com and twitter.com in that order, so the first match in that order
     * wins. Text that matches none does nothing, and any exception is logged.
     */
    public final void handleSharedText(@NonNull String url) {
        try {

            if (url.contains("likee")) {

                // Only the Likee route replaces copiedUrl, with the first link found in the text.
                // For a message made of a few words around one link, copiedUrl ends up holding
                // just that link; if the text has no link, get(0) throws, the error is logged and
                // nothing opens.
                this.copiedUrl = extractUrls(url).get(0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On Android 6.0 and later, the permission check decides whether Likee opens
                    // now or after the prompt.
                    checkPermissionsAndOpen(100);
                    return;
                } else openLikeeActivity();

            } else if (url.contains("instagram.com")) {
                // The non-Likee routes keep copiedUrl as the caller set it, which is either the
                // whole extra text or an empty string.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsAndOpen(101);
                    return;
                } else openInstagramActivity();
            } else if (url.contains("facebook.com")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsAndOpen(104);
                    return;
                } else openFacebookActivity();

            } else if (url.contains("tiktok.com")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsAndOpen(103);
                    return;
                } else openTikTokActivity();

            } else if (url.contains("twitter.com")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsAndOpen(106);
                    return;
                } else openTwitterActivity();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Slot B target 3, with the same flow as openInstagramActivity, passing copiedUrl to the
     * TikTok screen.
     */
    public void openTikTokActivity() {

        targetType = 3;
        if (X_SplashScreen.adConfigs.get(0).sixButtonOddMode.equals("admob")) {

            if (!AdSettings.admobEnabled) {
                Intent intent = new Intent(hostActivity, X_TikTokActivity.class);
                intent.putExtra("CopyIntent", copiedUrl);
                startActivity(intent);
            } else if (admobInterstitialB.isLoaded()) {
                admobInterstitialB.show();
            } else {
                Intent intent = new Intent(hostActivity, X_TikTokActivity.class);
                intent.putExtra("CopyIntent", copiedUrl);
                startActivity(intent);
            }
        } else if (X_SplashScreen.adConfigs.get(0).sixButtonOddMode.equals("fb")) {

            if ((fbInterstitialB != null) && fbInterstitialB.isAdLoaded()) {
                fbInterstitialB.show();
            } else {
                Intent intent = new Intent(hostActivity, X_TikTokActivity.class);
                intent.putExtra("CopyIntent", copiedUrl);
                startActivity(intent);
            }
        } else if (X_SplashScreen.adConfigs.get(0).sixButtonOddMode.equals("appnext")) {

            if (appnextInterstitialB.isAdLoaded()) {
                appnextInterstitialB.showAd();
            } else {
                Intent intent = new Intent(hostActivity, X_TikTokActivity.class);
                intent.putExtra("CopyIntent", copiedUrl);
                startActivity(intent);
            }
        } else if (X_SplashScreen.adConfigs.get(0).sixButtonOddMode.equals("off")) {

            Intent intent = new Intent(hostActivity, X_TikTokActivity.class);
            intent.putExtra("CopyIntent", copiedUrl);
            startActivity(intent);
        }

    }

    /**
     * Slot A target 2. Unlike Likee and Facebook, the WhatsApp screen opens without the CopyIntent
     * extra.
     */
    public void openWhatsappActivity() {
        targetType = 2;
        if (X_SplashScreen.adConfigs.get(0).sixButtonEvenMode.equals("admob")) {

            if (!AdSettings.admobEnabled) {
                startActivity(new Intent(hostActivity, X_WhatsappActivity.class));
            } else if (this.admobInterstitialA.isLoaded()) {
                this.admobInterstitialA.show();
            } else {
                startActivity(new Intent(hostActivity, X_WhatsappActivity.class));
            }
        } else if (X_SplashScreen.adConfigs.get(0).sixButtonEvenMode.equals("fb")) {

            if ((fbInterstitialA != null) && fbInterstitialA.isAdLoaded()) {
                fbInterstitialA.show();
            } else {
                startActivity(new Intent(hostActivity, X_WhatsappActivity.class));
            }
        } else if (X_SplashScreen.adConfigs.get(0).sixButtonEvenMode.equals("appnext")) {

            if (appnextInterstitialA.isAdLoaded()) {
                appnextInterstitialA.showAd();
            } else {
                startActivity(new Intent(hostActivity, X_WhatsappActivity.class));
            }
        } else if (X_SplashScreen.adConfigs.get(0).sixButtonEvenMode.equals("off")) {

            startActivity(new Intent(hostActivity, X_WhatsappActivity.class));
        }


    }

    /**
     * Slot B target 5, with the same flow as openInstagramActivity, passing copiedUrl to the
     * Twitter screen.
     */
    public void openTwitterActivity() {

        targetType = 5;
        if (X_SplashScreen.adConfigs.get(0).sixButtonOddMode.equals("admob")) {

            if (!AdSettings.admobEnabled) {
                Intent intent = new Intent(hostActivity, X_TwitterActivity.class);
                intent.putExtra("CopyIntent", copiedUrl);
                startActivity(intent);
            } else if (admobInterstitialB.isLoaded()) {
                admobInterstitialB.show();
            } else {
                Intent intent = new Intent(hostActivity, X_TwitterActivity.class);
                intent.putExtra("CopyIntent", copiedUrl);
                startActivity(intent);
            }
        } else if (X_SplashScreen.adConfigs.get(0).sixButtonOddMode.equals("fb")) {

            if ((fbInterstitialB != null) && fbInterstitialB.isAdLoaded()) {
                fbInterstitialB.show();
            } else {
                Intent intent = new Intent(hostActivity, X_TwitterActivity.class);
                intent.putExtra("CopyIntent", copiedUrl);
                startActivity(intent);
            }
        } else if (X_SplashScreen.adConfigs.get(0).sixButtonOddMode.equals("appnext")) {

            if (appnextInterstitialB.isAdLoaded()) {
                appnextInterstitialB.showAd();
            } else {
                Intent intent = new Intent(hostActivity, X_TwitterActivity.class);
                intent.putExtra("CopyIntent", copiedUrl);
                startActivity(intent);
            }
        } else if (X_SplashScreen.adConfigs.get(0).sixButtonOddMode.equals("off")) {

            Intent intent = new Intent(hostActivity, X_TwitterActivity.class);
            intent.putExtra("CopyIntent", copiedUrl);
            startActivity(intent);
        }

    }

    /**
     * Slot A target 4, passing copiedUrl as openLikeeActivity does.
     */
    public void openFacebookActivity() {
        targetType = 4;
        if (X_SplashScreen.adConfigs.get(0).sixButtonEvenMode.equals("admob")) {

            if (!AdSettings.admobEnabled) {
                Intent intent = new Intent(hostActivity, X_FacebookActivity.class);
                intent.putExtra("CopyIntent", copiedUrl);
                startActivity(intent);
            } else if (admobInterstitialA.isLoaded()) {
                admobInterstitialA.show();
            } else {
                Intent intent = new Intent(hostActivity, X_FacebookActivity.class);
                intent.putExtra("CopyIntent", copiedUrl);
                startActivity(intent);
            }
        } else if (X_SplashScreen.adConfigs.get(0).sixButtonEvenMode.equals("fb")) {

            if ((fbInterstitialA != null) && fbInterstitialA.isAdLoaded()) {
                fbInterstitialA.show();
            } else {
                Intent intent = new Intent(hostActivity, X_FacebookActivity.class);
                intent.putExtra("CopyIntent", copiedUrl);
                startActivity(intent);
            }
        } else if (X_SplashScreen.adConfigs.get(0).sixButtonEvenMode.equals("appnext")) {

            if (appnextInterstitialA.isAdLoaded()) {
                appnextInterstitialA.showAd();
            } else {
                Intent intent = new Intent(hostActivity, X_FacebookActivity.class);
                intent.putExtra("CopyIntent", copiedUrl);
                startActivity(intent);
            }
        } else if (X_SplashScreen.adConfigs.get(0).sixButtonEvenMode.equals("off")) {

            Intent intent = new Intent(hostActivity, X_FacebookActivity.class);
            intent.putExtra("CopyIntent", copiedUrl);
            startActivity(intent);
        }



    }

    /**
     * Slot A target 6. The Gallery screen opens without the CopyIntent extra.
     */
    public void openGalleryActivity() {
        targetType = 6;
        if (X_SplashScreen.adConfigs.get(0).sixButtonEvenMode.equals("admob")) {

            if (!AdSettings.admobEnabled) {

                this.startActivity(new Intent(hostActivity, X_GalleryActivity.class));
            } else if (admobInterstitialA.isLoaded()) {
                admobInterstitialA.show();
            } else {
                this.startActivity(new Intent(hostActivity, X_GalleryActivity.class));
            }
        } else if (X_SplashScreen.adConfigs.get(0).sixButtonEvenMode.equals("fb")) {

            if ((fbInterstitialA != null) && fbInterstitialA.isAdLoaded()) {
                fbInterstitialA.show();
            } else {
                this.startActivity(new Intent(hostActivity, X_GalleryActivity.class));
            }
        } else if (X_SplashScreen.adConfigs.get(0).sixButtonEvenMode.equals("appnext")) {

            if (appnextInterstitialA.isAdLoaded()) {
                appnextInterstitialA.showAd();
            } else {
                this.startActivity(new Intent(hostActivity, X_GalleryActivity.class));
            }
        } else if (X_SplashScreen.adConfigs.get(0).sixButtonEvenMode.equals("off")) {
            this.startActivity(new Intent(hostActivity, X_GalleryActivity.class));
        }

    }

    /**
     * Collects the storage permissions that are not yet granted. If any are missing, it requests
     * just those with requestCode and returns false, and the screen opens later from
     * onRequestPermissionsResult after a grant. If none are missing, codes 100 to 106 open their
     * screen and the method returns true; for example, code 0 with both permissions granted
     * reaches the requestCode != 106 branch and returns true without opening anything.
     */
    public final boolean checkPermissionsAndOpen(int requestCode) {
        ArrayList<String> array = new ArrayList<String>();
        for (String str : storagePermissions) {
            if (ContextCompat.checkSelfPermission(hostActivity, str) != PackageManager.PERMISSION_GRANTED) {
                array.add(str);
            }
        }
        if (!array.isEmpty()) {
            // The request code comes back to onRequestPermissionsResult, which uses it to open the
            // same screen.
            ActivityCompat.requestPermissions(hostActivity, array.toArray(new String[array.size()]), requestCode);
            return false;
        }
        if (requestCode == 100) {
            openLikeeActivity();
            return true;
        } else if (requestCode == 101) {
            openInstagramActivity();
            return true;
        } else if (requestCode == 102) {
            openWhatsappActivity();
            return true;
        } else if (requestCode == 103) {
            openTikTokActivity();
            return true;
        } else if (requestCode == 104) {
            openFacebookActivity();
            return true;
        } else if (requestCode == 105) {
            openGalleryActivity();
            return true;
        } else if (requestCode != 106) {
            return true;
        } else {
            openTwitterActivity();
            return true;
        }
    }


    /**
     * Static entry point used by the game tiles; it delegates to openQurekaTab on the given
     * activity.
     */
    public static void launchQureka(X_MainActivity activity) {
        activity.openQurekaTab();
    }

    /**
     * Opens qurekaUrl from the first adConfigs entry as a custom tab, with the toolbar coloured
     * colorPrimary.
     */
    public final void openQurekaTab() {


        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle bundle = new Bundle();
        // A null binder under the SESSION key still makes the key present, and that presence is
        // what marks a VIEW intent as a custom tab request.
        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(bundle);
        //coloring toolbar
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(this, R.color.colorPrimary));
        // Lets the browser open the link in an instant app when one is available.
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        TabIntent customTabsIntent = new TabIntent(intent, null);
        // setPackage limits resolution of the intent to the named browser package.
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.intent.setData(Uri.parse(X_SplashScreen.adConfigs.get(0).qurekaUrl));

        ContextCompat.startActivity(this, customTabsIntent.intent, customTabsIntent.options);
    }


    /**
     * Builds the same custom-tab intent as openQurekaTab, but opens gamezopUrl.
     */
    public final void openGamezopTab() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle bundle = new Bundle();
        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(bundle);
        //coloring toolbar
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(this, R.color.colorPrimary));
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        TabIntent customTabsIntent = new TabIntent(intent, null);
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.intent.setData(Uri.parse(X_SplashScreen.adConfigs.get(0).gamezopUrl));
        ContextCompat.startActivity(this, customTabsIntent.intent, customTabsIntent.options);
    }


    /**
     * Static entry point for the gamezop mode; it delegates to openGamezopTab.
     */
    public static void launchGamezop(X_MainActivity activity) {
        activity.openGamezopTab();
    }


    /**
     * Static entry point for the "three" mode; it delegates to openThreeTab.
     */
    public static void launchThreeGame(X_MainActivity activity) {
        activity.openThreeTab();
    }


    /**
     * Same pattern again; the URL is read from X_SplashScreen.adConfigs.
     */
    public final void openThreeTab() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle bundle = new Bundle();
        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(bundle);

        //coloring toolbar
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(this, R.color.colorPrimary));
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

        TabIntent customTabsIntent = new TabIntent(intent, null);

        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.intent.setData(Uri.parse(X_SplashScreen.adConfigs.get(0).threeUrl));
        ContextCompat.startActivity(this, customTabsIntent.intent, customTabsIntent.options);
    }

    /**
     * Back opens X_Start_ActivityTWO instead of the default behaviour. super is not called, so the
     * back key does not finish this activity.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(this, X_Start_ActivityTWO.class));
    }
}
