/*
 * Runs the tap-to-start screen: onCreate binds the views, loads three remote images and registers
 * a config listener that, once X_SplashScreen.adConfigs is ready, picks an ad network for the
 * native, banner, start and exit interstitial slots and shows or hides the game tiles. The start
 * button and the back key read the same mode strings: they show a loaded interstitial, whose close
 * callback then navigates, or they navigate at once. With local ads enabled, background tasks post
 * an install count and fetch three house-ad lists, and the start list fills a three-column grid
 * whose taps open the store page.
 */
package com.belnenia.videodownlodr;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.banner.Mrec;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import unnamed.AdSettings;
import unnamed.AdViewHolder;
import unnamed.ItemClickSupport;
import unnamed.TabIntent;
import unnamed.TemplateStyle;

public class X_Start_Activity extends Activity
{


    /**
     * Views of the Appnext native ad (with iconImage, mediaView, ratingText and progressBar
     * below), bound by findAdViews and filled by the onAdLoaded callback in loadAppnextNativeAd.
     */
    public TextView titleText;
    public TextView descriptionText;
    /**
     * Stays null unless setupStartButton registers the receiver, which it does only when
     * localAdEnabled is set; onDestroy uses that null to decide whether to unregister.
     */
    public CloseReceiver closeReceiver;
    /**
     * Both context and activity are set to this in onCreate before setupStartButton and the
     * permission check run; checkAndMarkFirstLaunch, hasStoragePermission,
     * requestStoragePermissions, the fetch methods and openAppPage read them, so calling those any
     * earlier would find null.
     */
    public Context context;

    public Activity activity;
    /**
     * Kept as a field so the listener's onAdLoaded can check that the delivered ad is the one this
     * activity requested before drawing it.
     */
    public NativeAd fbNativeAd;
    public LinearLayout nativeAdContainer;
    public LinearLayout fbAdLayout;
    /**
     * The Facebook interstitials are created only when the matching mode is "fb", inside
     * onConfigReady, so they stay null before that; the start button and back key check for null
     * before use.
     */
    public com.facebook.ads.InterstitialAd fbExitInterstitial;
    public com.facebook.ads.InterstitialAd fbStartInterstitial;

    public ProgressBar progressBar;
    public ImageView iconImage;
    public ImageView startButton;
    public RelativeLayout mainLayout;
    public MediaView mediaView;
    /**
     * Appnext interstitials, created by setupAppnextStartInterstitial and
     * setupAppnextExitInterstitial only when the matching mode is "appnext".
     */
    public Interstitial appnextStartInterstitial;
    public BannerView appnextBanner;
    public Interstitial appnextExitInterstitial;

    public NativeAdView appnextNativeAdView;
    public TextView ratingText;
    /**
     * Filled on background threads by fetchExitAds, fetchInterstitialAds and fetchStartAds, which
     * only append; startAds is read later on the main thread by showStartAds and by the grid's
     * click listener.
     */
    public ArrayList<AdItem> exitAds= new ArrayList<>();
    public ArrayList<AdItem> interstitialAds = new ArrayList<>();
    public ArrayList<AdItem> startAds= new ArrayList<>();
    public ImageView moreButton;
    public ImageView shareButton;
    /**
     * Created by setupAdMobExitInterstitial and setupAdMobStartInterstitial when the matching mode
     * is "admob", and reloaded after each close so the next tap or back press can show a fresh ad.
     */
    public com.google.android.gms.ads.InterstitialAd adMobExitInterstitial;
    public InterstitialAd adMobStartInterstitial;
    public X_TemplateView midTemplateView;
    public ColorDrawable backgroundColor;
    public RecyclerView recyclerView;
    public GifImageView gifView1;
    public GifImageView gifView2;
    public ImageView image1, image2, image3;
    /**
     * Each array holds a single URL taken from the first ad config when the activity object is
     * constructed, so X_SplashScreen.adConfigs must already have an entry at that point. The
     * random picks in onCreate draw from these arrays, so with one element each pick is index 0.
     */
    public String[] image1Urls = {X_SplashScreen.adConfigs.get(0).image1};
    public String[] image2Urls = {X_SplashScreen.adConfigs.get(0).image2};
    public String[] image3Urls = {X_SplashScreen.adConfigs.get(0).image3};

    public String[] gamezopUrls = {X_SplashScreen.adConfigs.get(0).image4};
    public String[] qurekaUrls = {X_SplashScreen.adConfigs.get(0).image5};
    public String[] threeUrls = {X_SplashScreen.adConfigs.get(0).image6};


    /**
     * Used only for the third image's index; the first two picks use their own Random instances.
     */
    public Random random;


    public ImageView playGameButton;

    /**
     * Copy of the "success" value from the start-ads response, written on a background thread by
     * fetchStartAds and read by showStartAds; it stays 0 when the request or JSON parsing fails
     * before that value is read.
     */
    public int adRequestStatus = 0;

    /**
     * SharedPreferences key of the flag that checkAndMarkFirstLaunch sets once the first launch
     * has been recorded.
     */
    public static String INSTALL_PREF_KEY = "install_pref_infius";



    /**
     * Must run after setContentView, as it looks the views up in the inflated layout;
     * loadAppnextNativeAd's callbacks write to these fields.
     */
    public final void findAdViews()
    {
        appnextNativeAdView = findViewById(R.id.na_view);
        progressBar = findViewById(R.id.progressBar);
        iconImage = findViewById(R.id.na_icon);
        titleText = findViewById(R.id.na_title);
        mediaView = findViewById(R.id.na_media);
        ratingText = findViewById(R.id.rating);
        descriptionText = findViewById(R.id.description);
    }


    /**
     * Finishes this activity when an ACTION_CLOSE broadcast arrives; an instance is registered
     * only in setupStartButton, with a filter for that single action.
     */
    public class CloseReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The registered filter only admits ACTION_CLOSE, so getAction is non-null for
            // broadcasts delivered through it.
            if (intent.getAction().equals("ACTION_CLOSE"))
            {
                finish();
            }
        }
    }


    /**
     * Returns true only when an active network exists and reports both available and connected;
     * any exception during the lookup leaves the result false, so callers treat an error as
     * offline.
     */
    public boolean isNetworkAvailable()
    {
        boolean available = false;
        try
        {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null &&  activeNetwork.isAvailable() && activeNetwork.isConnected())
            {
                available = true;
            }
        }
        catch(Exception e) { e.getMessage(); }
        return available;
    }

    /**
     * Requests a Facebook native ad using the first config's fbStartOneNativeAd placement;
     * populateFbNativeAd runs from onAdLoaded. The error callback is empty, so a failed load
     * leaves the container as the layout defines it.
     */
    public void setupFbNativeAd()
    {
         fbNativeAd = new NativeAd(this, X_SplashScreen.adConfigs.get(0).fbStartOneNativeAd);

        fbNativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only show the ad this listener was loading
                if (fbNativeAd == null || fbNativeAd != ad)
                {
                    return;
                }
                // Inflate Native Ad into Container
                populateFbNativeAd(fbNativeAd);
            }

            @Override
            public void onAdClicked(Ad ad)
            {
            }

            @Override
            public void onLoggingImpression(Ad ad)
            {
            }
        });

          // loadAd is called after the listener is attached, so the onAdLoaded callback is in
          // place before any result can arrive.
          fbNativeAd.loadAd();

    }

    /**
     * Draws a loaded Facebook native ad: it drops any earlier view registration, inflates the
     * rectangle layout into native_ad_container, puts the AdChoices view first in the same
     * container, fills the text fields and then registers the inflated layout with the ad.
     */
    public void populateFbNativeAd(NativeAd nativeAd)
    {
        nativeAd.unregisterView();

        nativeAdContainer = findViewById(R.id.native_ad_container);
        // Passing the container with attachToRoot false gives the inflated root the container's
        // layout params; the explicit addView then attaches it.
        fbAdLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.x_fb_rectangle_layout, nativeAdContainer, false);
        nativeAdContainer.addView(fbAdLayout);

        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
        // Index 0 places the AdChoices view ahead of the ad layout just added, since both go into
        // the same native_ad_container.
        adChoicesContainer.addView(new AdChoicesView(this, nativeAd, true), 0);

        // These lookups search the whole activity, which is how they reach the views inside the
        // layout inflated above.
        AdIconView adIconView = findViewById(R.id.native_ad_icon);
        TextView adTitle = findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView adMediaView = findViewById(R.id.native_ad_media);
        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
        Button callToAction = findViewById(R.id.native_ad_call_to_action);

        adTitle.setText(nativeAd.getAdvertiserName());
        TextView adBody = findViewById(R.id.native_ad_body);
        adBody.setText(nativeAd.getAdBodyText());
        TextView socialContext = findViewById(R.id.native_ad_social_context);
        socialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE, unlike GONE, keeps the button's space in the layout when the ad has no call
        // to action; its text is set either way.
        callToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        callToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the button react to clicks
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(adTitle);
        clickableViews.add(callToAction);
        // Registration ties the media and icon views to the ad, and the list limits which views
        // count as clicks.
        nativeAd.registerViewForInteraction(fbAdLayout, adMediaView, adIconView, clickableViews);
    }



    /**
     * Sets up the start interstitial for the "fb" tap-to-start mode and begins loading it; the
     * start button shows it when isAdLoaded is true. Dismissal opens X_Start_ActivityTWO, whatever
     * localAdEnabled holds, and starts a new load so a later tap can show another ad.
     */
    public void setupFbStartInterstitial()
    {
        fbStartInterstitial = new com.facebook.ads.InterstitialAd(this, X_SplashScreen.adConfigs.get(0).fbTapToStartInterstitial);
        try
        {
            fbStartInterstitial.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Interstitial ad failed to load
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Interstitial ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Interstitial ad impression logged
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if(X_SplashScreen.adConfigs.get(0).localAdEnabled)

                    {
                        Intent intent = new Intent(X_Start_Activity.this, X_Start_ActivityTWO.class);
                        // With FLAG_ACTIVITY_CLEAR_TOP, if X_Start_ActivityTWO is already in the
                        // task, the activities above it are closed instead of a second copy being
                        // stacked.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }

                    else {
                        Intent intent = new Intent(X_Start_Activity.this, X_Start_ActivityTWO.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    }
                    // A shown interstitial can't be shown again, so a new load readies the same
                    // object for the next tap on the start button.
                    fbStartInterstitial.loadAd();
                }
            });
            // Any exception during setup is swallowed; the ad then never reports loaded, and the
            // start button navigates without it.
            fbStartInterstitial.loadAd();
        }
        catch (Exception e) {}
    }

    /**
     * Mirrors setupFbStartInterstitial for the back key, using the fbTapToStartBackInterstitial
     * placement; dismissal opens X_AdViewExit, with no flags, and then reloads.
     */
    public final void loadFbExitInterstitial()
    {
        fbExitInterstitial = new com.facebook.ads.InterstitialAd(this, X_SplashScreen.adConfigs.get(0).fbTapToStartBackInterstitial);
        try
        {
            fbExitInterstitial.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Interstitial ad failed to load
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Interstitial ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Interstitial ad impression logged
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if(X_SplashScreen.adConfigs.get(0).localAdEnabled)

                    {
                        startActivity(new Intent(X_Start_Activity.this, X_AdViewExit.class));
                    }

                    else {
                        startActivity(new Intent(X_Start_Activity.this, X_AdViewExit.class));

                    }
                    // Reloading lets a later back press show an ad again if the user returns to
                    // this screen.
                    fbExitInterstitial.loadAd();
                }
            });
            fbExitInterstitial.loadAd();
        }
        catch (Exception e) {}
    }

    /**
     * Initializes Mobile Ads with the app id from AdSettings, then requests one unified native ad
     * with the admobNativeId unit; when it arrives, the mid template view is shown, styled with
     * backgroundColor and given the ad.
     */
    public void loadAdMobNativeAd()
    {
         MobileAds.initialize(this, AdSettings.admobAppId);

        AdLoader adLoader = new AdLoader.Builder(this, AdSettings.admobNativeId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd)
                    {
                            // The template view is made visible only once an ad has loaded; with
                            // no ad it keeps the visibility the layout gives it.
                            midTemplateView.setVisibility(View.VISIBLE);


                            TemplateStyle.Builder styles = new TemplateStyle.Builder();
                            styles.withMainBackgroundColor(backgroundColor);


                               midTemplateView.setStyles(styles.build());

                            midTemplateView.setNativeAd(unifiedNativeAd);
                    }
                }).build();

        // No listener for failures is attached, so an error only means onUnifiedNativeAdLoaded is
        // not called.
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Opens the first config's qurekaUrl as a custom tab: a VIEW intent carrying the custom-tabs
     * extras (session, toolbar colour from colorPrimary, instant apps enabled), tied to the Chrome
     * package.
     */
    public final void openQurekaTab() {

        Intent customTabIntent = new Intent(Intent.ACTION_VIEW);

        Bundle extras = new Bundle();

        // The session key is written even with a null binder, because custom-tab browsers check
        // for the presence of this extra to treat the VIEW intent as a custom tab request.
        extras.putBinder("android.support.customtabs.extra.SESSION", null);
        customTabIntent.putExtras(extras);

        int color = ContextCompat.getColor(this, R.color.colorPrimary);

        customTabIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color);

        customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

        TabIntent customTabsIntent = new TabIntent(customTabIntent, null);

        // Limiting resolution to the Chrome package means that, without it installed,
        // startActivity throws ActivityNotFoundException, which this method does not catch.
        customTabsIntent.intent.setPackage("com.android.chrome");

        customTabsIntent.intent.setData(Uri.parse(X_SplashScreen.adConfigs.get(0).qurekaUrl));

        // The TabIntent options, null here, are passed as the activity start options.
        ContextCompat.startActivity(this, customTabsIntent.intent, customTabsIntent.options);
    }

    /**
     * Loads a new ad into adMobStartInterstitial, so setupAdMobStartInterstitial must already have
     * created that object; the request also registers a test device id.
     */
    public void loadAdMobStartInterstitial()
    {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        adMobStartInterstitial.loadAd(requestBuilder.build());
    }

    /**
     * Same as loadAdMobStartInterstitial but for adMobExitInterstitial, which
     * setupAdMobExitInterstitial creates.
     */
    public void loadAdMobExitInterstitial()
    {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        adMobExitInterstitial.loadAd(requestBuilder.build());
    }


    /**
     * 0X01 equals 1, the request code that onRequestPermissionsResult compares against.
     */
    protected static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 0X01;


    /**
     * Asks for write and read storage in one system dialog, on behalf of the activity field set in
     * onCreate; the answer comes back to onRequestPermissionsResult with this request code.
     */
    public final void requestStoragePermissions()
    {

        ActivityCompat.requestPermissions(
                activity,
                new String[] {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                },
                REQUEST_ID_MULTIPLE_PERMISSIONS

        );
    }


    /**
     * Binds the start button's click dispatch, then, when local ads are enabled, registers the
     * close receiver and starts the house-ad tasks; it reads context, so onCreate calls it after
     * context is set.
     */
    public final void setupStartButton()
    {
        startButton = findViewById(R.id.lin_start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Offline, the tap only shows a toast and the user stays on this screen.
                if (!isNetworkAvailable())
                {
                    Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
                }

                else {

                    // tapToStartMode picks the branch: each one shows a loaded interstitial, whose
                    // close callback then opens X_Start_ActivityTWO, or opens it at once when no
                    // ad is ready. A mode matching none of the four strings makes the tap do
                    // nothing.
                    if(X_SplashScreen.adConfigs.get(0).tapToStartMode.equals("admob")) {
                        // With AdMob switched off in AdSettings, setupAdMobStartInterstitial sets
                        // no unit id, so going straight to the next screen avoids asking an
                        // unconfigured ad.
                        if (!AdSettings.admobEnabled) {
                            Intent intent = new Intent(X_Start_Activity.this, X_Start_ActivityTWO.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            // adMobStartInterstitial is created in onConfigReady by
                            // setupAdMobStartInterstitial, whatever interstitialEnabled holds, so
                            // isLoaded here reads that object.
                            if (adMobStartInterstitial.isLoaded()) {
                                adMobStartInterstitial.show();
                            } else {
                                Intent intent = new Intent(X_Start_Activity.this, X_Start_ActivityTWO.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);

                            }
                        }
                    } else if(X_SplashScreen.adConfigs.get(0).tapToStartMode.equals("fb")){
                        // The null check covers taps that happen before onConfigReady has created
                        // the Facebook interstitial.
                        if (fbStartInterstitial == null || !fbStartInterstitial.isAdLoaded()) {

                            Intent intent = new Intent(X_Start_Activity.this, X_Start_ActivityTWO.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                        }
                        else {
                                fbStartInterstitial.show();
                        }
                    } else if(X_SplashScreen.adConfigs.get(0).tapToStartMode.equals("appnext")){
                        // appnextStartInterstitial is assigned in onConfigReady by
                        // setupAppnextStartInterstitial when this mode is active.
                        if (appnextStartInterstitial.isAdLoaded()) {

                            appnextStartInterstitial.showAd();
                        }
                        else {

                            Intent intent = new Intent(X_Start_Activity.this, X_Start_ActivityTWO.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                        }
                    } else if(X_SplashScreen.adConfigs.get(0).tapToStartMode.equals("off")) {
                        Intent intent = new Intent(X_Start_Activity.this, X_Start_ActivityTWO.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }



                }
            }
        });



        // House ads: the close receiver lets an ACTION_CLOSE broadcast end this screen, the
        // install count is posted once, and the three fetch tasks start; AsyncTask.execute runs
        // them one after another on its serial executor, in the order submitted.
        if (X_SplashScreen.adConfigs.get(0).localAdEnabled)
        {
            IntentFilter filter = new IntentFilter("ACTION_CLOSE");
            closeReceiver = new CloseReceiver();
            registerReceiver(closeReceiver,filter);

            // checkAndMarkFirstLaunch returns false only while the stored flag is unset, and sets
            // it on that call, so the install count is posted once per stored preferences.
            if(!checkAndMarkFirstLaunch()) {
                new PostInstallCountTask().execute();
            }

            new FetchStartAdsTask().execute();
            new FetchExitAdsTask().execute();
            new FetchInterstitialAdsTask().execute();
        }
    }



    /**
     * Fetches the start ads in doInBackground, then builds the grid in onPostExecute, which runs
     * on the main thread where view changes are allowed.
     */
    public class FetchStartAdsTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        public Void doInBackground(Void... voids)
        {
            fetchStartAds();
            return null;
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // showStartAds checks adRequestStatus and the list size, so it is also called when the
            // fetch failed and picks the empty case.
            showStartAds();
        }
    }


    /**
     * Reports a click on a house ad; the clicked package name must be the first execute argument,
     * as strings[0] is read unchecked.
     */
    public class PostDownloadCountTask extends AsyncTask<String, Void, Void>
    {
        @Override
        public Void doInBackground(String... strings)
        {
            String clickedPackageName = strings[0];
            postDownloadCount(clickedPackageName);
            return null;
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Posts the install count off the main thread; nothing runs after it finishes.
     */
    public class PostInstallCountTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        public Void doInBackground(Void... voids)
        {
            postInstallCount();
            return null;
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }


    /**
     * Fetches the exit list in the background; its result is read through the exitAds field and
     * AdItem.getAds, not in onPostExecute.
     */
    public class FetchExitAdsTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        public Void doInBackground(Void... voids)
        {
            fetchExitAds();
            return null;
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }


    /**
     * Fetches the interstitial list in the background into interstitialAds; onPostExecute does
     * nothing beyond the superclass.
     */
    public class FetchInterstitialAdsTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        public Void doInBackground(Void... voids)
        {
            fetchInterstitialAds();
            return null;
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }


    /**
     * Builds the Appnext start interstitial, using the config's fbTapToStartInterstitial value as
     * its placement id, and begins loading before the callbacks are attached. Closing the ad opens
     * X_Start_ActivityTWO; the error callback is empty, so a failed load leaves isAdLoaded false
     * and the start button navigates directly.
     */
    public void setupAppnextStartInterstitial()
    {

        appnextStartInterstitial = new Interstitial(this, X_SplashScreen.adConfigs.get(0).fbTapToStartInterstitial);

        appnextStartInterstitial.loadAd();


        appnextStartInterstitial.setOnAdClosedCallback(new OnAdClosed() {

            @Override
            public void onAdClosed() {
                Intent intent = new Intent(X_Start_Activity.this, X_Start_ActivityTWO.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        appnextStartInterstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {

            }
        });
    }


    /**
     * Builds the Appnext exit interstitial from the fbTapToStartBackInterstitial value and loads
     * it; closing it opens X_AdViewExit. Unlike the Facebook and AdMob exit paths, no reload
     * follows the close.
     */
    public final void setupAppnextExitInterstitial()
    {

        appnextExitInterstitial = new Interstitial(this, X_SplashScreen.adConfigs.get(0).fbTapToStartBackInterstitial);
        appnextExitInterstitial.loadAd();


        appnextExitInterstitial.setOnAdClosedCallback(new OnAdClosed() {

            @Override
            public void onAdClosed() {
                startActivity(new Intent(X_Start_Activity.this, X_AdViewExit.class));

            }
        });


        appnextExitInterstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error)
            {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 1)
        {
            // Settings.canDrawOverlays exists from Marshmallow on, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                boolean canDrawOverlays = Settings.canDrawOverlays(this);
            }
        }
    }

    /**
     * Does not call super, so back does not finish this activity from here. Per tapToStartBackMode
     * it shows a loaded exit interstitial, whose close callback opens X_AdViewExit, or opens
     * X_AdViewExit at once; a mode matching none of the four strings leaves the back key without
     * effect.
     */
    @Override
    public void onBackPressed()
    {

        if (X_SplashScreen.adConfigs.get(0).tapToStartBackMode.equals("admob"))
        {
            // With AdMob switched off, setupAdMobExitInterstitial sets no unit id, so X_AdViewExit
            // opens directly.
            if(!AdSettings.admobEnabled)
            {
                startActivity(new Intent(this, X_AdViewExit.class));
            }
            else
            {
                if (adMobExitInterstitial.isLoaded())
                {

                    adMobExitInterstitial.show();
                }
                else
                {
                    startActivity(new Intent(this, X_AdViewExit.class));
                }
            }
        }


        else if (X_SplashScreen.adConfigs.get(0).tapToStartBackMode.equals("fb"))
        {
            // The null check covers a back press before onConfigReady has created the Facebook
            // exit interstitial.
            if (fbExitInterstitial != null && fbExitInterstitial.isAdLoaded())
            {
                fbExitInterstitial.show();
            }
            else
            {
                startActivity(new Intent(this, X_AdViewExit.class));
            }
        }


        else if (X_SplashScreen.adConfigs.get(0).tapToStartBackMode.equals("appnext"))
        {

            // appnextExitInterstitial is assigned in onConfigReady when this mode is active.
            if (appnextExitInterstitial.isAdLoaded())
            {

                appnextExitInterstitial.showAd();

            }
            else
            {
                startActivity(new Intent(this, X_AdViewExit.class));
            }
        }

        else if (X_SplashScreen.adConfigs.get(0).tapToStartBackMode.equals("off")) {
            startActivity(new Intent(this, X_AdViewExit.class));
        }

    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which is why it precedes the
        // layout inflation.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.x_taptostartactivity);
        findAdViews();
        moreButton = findViewById(R.id.btn_more);
        shareButton = findViewById(R.id.btn_share);
        gifView1 = findViewById(R.id.gif1);
        gifView2 = findViewById(R.id.gif2);
        midTemplateView = findViewById(R.id.my_mid_template);
        playGameButton = findViewById(R.id.btn_playgame);
        image1 = findViewById(R.id.image_1);
        image2 = findViewById(R.id.image_2);
        image3 = findViewById(R.id.image_3);

        // nextInt(length) picks an index in 0..length-1; each array has one URL, so every pick is
        // 0, and an empty array would throw here.
        int randomIndex1 = new Random().nextInt(image1Urls.length);
        int randomIndex2 = new Random().nextInt(image2Urls.length);

        random = new Random();
        int randomIndex3 = random.nextInt(image3Urls.length);


        // Picasso loads the images in the background and sets them on the views when they arrive,
        // so onCreate isn't blocked by the download.
        Picasso.with(getApplicationContext()).load(image1Urls[randomIndex1]).into(image1);
        Picasso.with(getApplicationContext()).load(image2Urls[randomIndex2]).into(image2);
        Picasso.with(getApplicationContext()).load(image3Urls[randomIndex3]).into(image3);



        mainLayout = findViewById(R.id.mainLayout);


        ((X_MyApplication) getApplication()).setConfigListener(new X_MyApplication.ConfigListener() {
            @Override
            public void onConfigReady() {

                // All ad setup waits for X_MyApplication to report the config ready; if the
                // network is down at that moment, only a toast appears and no ad slot or
                // interstitial is set up for this run of the screen.
                if (isNetworkAvailable()) {

                    // startOneNativeMode chooses the native slot's network, and "off" hides the
                    // slot's layout; an unknown value leaves the slot untouched.
                    if (X_SplashScreen.adConfigs.get(0).startOneNativeMode.equals("fb")) {
                        setupFbNativeAd();
                    }

                    else if (X_SplashScreen.adConfigs.get(0).startOneNativeMode.equals("admob")) {
                        loadAdMobNativeAd();
                    }

                    else if(X_SplashScreen.adConfigs.get(0).startOneNativeMode.equals("appnext")) {
                        loadAppnextNativeAd();
                    }

                    else if(X_SplashScreen.adConfigs.get(0).startOneNativeMode.equals("off")) {
                        findViewById(R.id.ad_layoutstarttwo).setVisibility(View.GONE);
                    }

                    // With startAppMode "start", the StartApp SDK is initialized with the id from
                    // AdSettings and its automatic interstitials are enabled.
                    if(X_SplashScreen.adConfigs.get(0).startAppMode.equals("start")) {

                        StartAppSDK.init(X_Start_Activity.this, AdSettings.startAppId, false);
                        StartAppAd.enableAutoInterstitial();
                    }
                    // startOneBannerMode chooses the banner network the same way, and "off" hides
                    // the banner layout.
                    if(X_SplashScreen.adConfigs.get(0).startOneBannerMode.equals("fb")) {
                        loadFacebookBanner();

                    }

                    else if(X_SplashScreen.adConfigs.get(0).startOneBannerMode.equals("admob")) {
                        loadAdMobBanner();

                    }


                    else if(X_SplashScreen.adConfigs.get(0).startOneBannerMode.equals("appnext")) {
                        loadAppnextBanner();
                    }
                    else if(X_SplashScreen.adConfigs.get(0).startOneBannerMode.equals("off")) {
                        findViewById(R.id.ad_layoutbannertwo).setVisibility(View.GONE);
                    }
                    // With startAppNativeMode "start", a StartApp Mrec is added at the top centre
                    // of mainLayout, which is made visible first; "off" hides mainLayout.
                    if(X_SplashScreen.adConfigs.get(0).startAppNativeMode.equals("start")) {
                        mainLayout.setVisibility(View.VISIBLE);

                        Mrec startAppBanner = new Mrec(X_Start_Activity.this);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                        mainLayout.addView(startAppBanner, layoutParams);
                    }

                    else if(X_SplashScreen.adConfigs.get(0).startAppNativeMode.equals("off")) {
                        mainLayout.setVisibility(View.GONE);

                    }

                    // Creates the start interstitial for the chosen network; "off" or an unknown
                    // mode creates none, and the start button's "off" branch navigates without
                    // one.
                    if (X_SplashScreen.adConfigs.get(0).tapToStartMode.equals("fb"))
                    {
                        setupFbStartInterstitial();
                    }

                    else if(X_SplashScreen.adConfigs.get(0).tapToStartMode.equals("admob")) {
                        setupAdMobStartInterstitial();
                    }
                    else if (X_SplashScreen.adConfigs.get(0).tapToStartMode.equals("appnext"))
                    {
                        setupAppnextStartInterstitial();
                    }

                    // Creates the exit interstitial used by onBackPressed for the chosen network.
                    if (X_SplashScreen.adConfigs.get(0).tapToStartBackMode.equals("fb"))
                    {
                        loadFbExitInterstitial();
                    }

                    else if(X_SplashScreen.adConfigs.get(0).tapToStartBackMode.equals("admob")) {
                        setupAdMobExitInterstitial();

                    }
                    else if (X_SplashScreen.adConfigs.get(0).tapToStartBackMode.equals("appnext"))
                    {

                        setupAppnextExitInterstitial();
                    }
                    // The three game slots pair their views: evenGameMode drives gifView1 and
                    // image2, threeGameMode drives gifView2 and image3, and oddGameMode drives
                    // image1 and playGameButton. "off" hides a pair and each of the three other
                    // known values shows it, while the click listeners set in onCreate decide
                    // which page opens.
                    if(X_SplashScreen.adConfigs.get(0).evenGameMode.equals("off")) {
                        gifView1.setVisibility(View.GONE);
                        image2.setVisibility(View.GONE);


                    }
                    else if(X_SplashScreen.adConfigs.get(0).evenGameMode.equals("gamezop")) {
                        gifView1.setVisibility(View.VISIBLE);
                        image2.setVisibility(View.VISIBLE);


                    }else if(X_SplashScreen.adConfigs.get(0).evenGameMode.equals("qureka")) {
                        gifView1.setVisibility(View.VISIBLE);
                        image2.setVisibility(View.VISIBLE);


                    }else if(X_SplashScreen.adConfigs.get(0).evenGameMode.equals("three")) {
                        gifView1.setVisibility(View.VISIBLE);
                        image2.setVisibility(View.VISIBLE);


                    }

                    if(X_SplashScreen.adConfigs.get(0).threeGameMode.equals("off")) {
                        gifView2.setVisibility(View.GONE);
                        image3.setVisibility(View.GONE);


                    }
                    else if(X_SplashScreen.adConfigs.get(0).threeGameMode.equals("gamezop")) {
                        gifView2.setVisibility(View.VISIBLE);
                        image3.setVisibility(View.VISIBLE);


                    }
                    else if(X_SplashScreen.adConfigs.get(0).threeGameMode.equals("qureka")) {
                        gifView2.setVisibility(View.VISIBLE);
                        image3.setVisibility(View.VISIBLE);


                    }
                    else if(X_SplashScreen.adConfigs.get(0).threeGameMode.equals("three")) {
                        gifView2.setVisibility(View.VISIBLE);
                        image3.setVisibility(View.VISIBLE);


                    }

                    if(X_SplashScreen.adConfigs.get(0).oddGameMode.equals("off")) {
                        image1.setVisibility(View.GONE);
                        playGameButton.setVisibility(View.GONE);


                    }
                    else if(X_SplashScreen.adConfigs.get(0).oddGameMode.equals("gamezop")) {
                        image1.setVisibility(View.VISIBLE);
                        playGameButton.setVisibility(View.VISIBLE);


                    }

                    else if(X_SplashScreen.adConfigs.get(0).oddGameMode.equals("qureka")) {
                        image1.setVisibility(View.VISIBLE);
                        playGameButton.setVisibility(View.VISIBLE);


                    }
                    else if(X_SplashScreen.adConfigs.get(0).oddGameMode.equals("three")) {
                        image1.setVisibility(View.VISIBLE);
                        playGameButton.setVisibility(View.VISIBLE);


                    }



                } else {
                    // Shown when the config arrives while offline; the ad setup above is skipped
                    // entirely for that callback.
                    Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // The loading dialog is indeterminate and is dismissed from a background thread after 1500
        // ms; Dialog.dismiss posts the work to the dialog's own handler when called off its
        // thread.
        final ProgressDialog progressDialog = ProgressDialog.show(X_Start_Activity.this, "Loading",
                "Please wait....", true);

        new Thread(new Runnable() {
            @Override
            public void run()
            {
                try {
                    Thread.sleep(1500);
                    progressDialog.dismiss();

                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        }).start();




        context = this;
        activity = this;


        // Storage permissions are requested only above API 21 and only when neither of the two is
        // granted yet.
        if(android.os.Build.VERSION.SDK_INT > 21)
        {
            if (!hasStoragePermission())
            {
                requestStoragePermissions();
            }
        }


        // Called after context and activity are set, since the local-ads branch inside it reads
        // context through checkAndMarkFirstLaunch.
        setupStartButton();

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {


                // If no app can open moreAppsUrl, the exception is only printed and the tap does
                // nothing.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdSettings.moreAppsUrl)));
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }

            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share subject is the app label resolved from labelRes, and the text carries
                // a Play Store link built from this package name.
                int appNameId = getApplicationInfo().labelRes;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getString(appNameId));
                String shareMessage= "Install this Application: ";
                shareMessage = shareMessage + " https://play.google.com/store/apps/details?id=" + getPackageName();
                share.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(share, "Share link:"));
            }
        });




        // The image1 and playGameButton clicks follow oddGameMode and open the matching custom
        // tab; "off" or an unknown mode makes the click do nothing.
        image1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (X_SplashScreen.adConfigs.get(0).oddGameMode.equals("gamezop"))
                {
                    openGamezopTab();
                }else if (X_SplashScreen.adConfigs.get(0).oddGameMode.equals("qureka"))
                {
                    openQurekaTab();
                }else if (X_SplashScreen.adConfigs.get(0).oddGameMode.equals("three"))
                {
                    openThreeTab();
                }

            }
        });

        playGameButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (X_SplashScreen.adConfigs.get(0).oddGameMode.equals("gamezop"))
                {
                    openGamezopTab();
                }else if (X_SplashScreen.adConfigs.get(0).oddGameMode.equals("qureka"))
                {
                    openQurekaTab();
                }else if (X_SplashScreen.adConfigs.get(0).oddGameMode.equals("three"))
                {
                    openThreeTab();
                }

            }
        });

        // image2 and gifView1 follow evenGameMode, the same slot that onConfigReady shows or hides
        // them by.
        image2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (X_SplashScreen.adConfigs.get(0).evenGameMode.equals("gamezop"))
                {
                    openGamezopTab();
                }else if (X_SplashScreen.adConfigs.get(0).evenGameMode.equals("qureka"))
                {
                    openQurekaTab();
                }

                else if (X_SplashScreen.adConfigs.get(0).evenGameMode.equals("three"))
                {
                    openThreeTab();
                }

            }
        });
        // image3 and gifView2 follow threeGameMode.
        image3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (X_SplashScreen.adConfigs.get(0).threeGameMode.equals("gamezop"))
                {
                    openGamezopTab();
                }else if (X_SplashScreen.adConfigs.get(0).threeGameMode.equals("qureka"))
                {
                    openQurekaTab();
                }
                else if (X_SplashScreen.adConfigs.get(0).threeGameMode.equals("three"))
                {
                    openThreeTab();
                }

            }
        });


        gifView1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            if (X_SplashScreen.adConfigs.get(0).evenGameMode.equals("gamezop"))
                {
                    openGamezopTab();
                }else if (X_SplashScreen.adConfigs.get(0).evenGameMode.equals("qureka"))
                {
                    openQurekaTab();
                }
            else if (X_SplashScreen.adConfigs.get(0).evenGameMode.equals("three"))
            {
                openThreeTab();
            }

            }
        });

        gifView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (X_SplashScreen.adConfigs.get(0).threeGameMode.equals("gamezop"))
                {
                    openGamezopTab();
                }else if (X_SplashScreen.adConfigs.get(0).threeGameMode.equals("qureka"))
                {
                    openQurekaTab();
                }
                else if (X_SplashScreen.adConfigs.get(0).threeGameMode.equals("three"))
                {
                    openThreeTab();
                }

            }
        });

    }



    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The receiver is only registered when the custom ads are enabled
        if (closeReceiver != null)
        {
            unregisterReceiver(closeReceiver);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1)
        {
            if (grantResults.length > 0)
            {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    int readPermissionResult = grantResults[1];
                }
            }
        }
    }

    /**
     * Requests an Appnext native ad, using the config's fbStartOneNativeAd value as its placement
     * id. On error only the progress bar is hidden; on load the ad view is shown and filled with
     * icon, title, media, rating and description, then registered for clicks. The request asks for
     * static caching, all creative types and short, low-quality video.
     */
    public void loadAppnextNativeAd()
    {
        com.appnext.nativeads.NativeAd nativeAd = new com.appnext.nativeads.NativeAd(this,X_SplashScreen.adConfigs.get(0).fbStartOneNativeAd);
        // A colour value of 0 is passed as the ad's privacy policy colour.
        nativeAd.setPrivacyPolicyColor(0);
        nativeAd.setAdListener(new com.appnext.nativeads.NativeAdListener() {

            @Override
            public void adImpression(com.appnext.nativeads.NativeAd ad) {
                super.adImpression(ad);
            }

            @Override
            public void onError(com.appnext.nativeads.NativeAd ad, AppnextError appnextError) {
                super.onError(ad, appnextError);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(com.appnext.nativeads.NativeAd ad, AppnextAdCreativeType adCreativeType) {
                super.onAdLoaded(ad, adCreativeType);



                appnextNativeAdView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                ad.downloadAndDisplayImage(getApplicationContext(),iconImage, ad.getIconURL());
                titleText.setText(ad.getAdTitle());
                ad.setMediaView(mediaView);
                ratingText.setText(ad.getStoreRating());
                descriptionText.setText(ad.getAdDescription());

                // registerClickableViews and setNativeAdView come after the fields are filled, so
                // the ad is attached to a view that already shows its content.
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
                .setVideoLength( NativeAdRequest.VideoLength.SHORT)
                .setVideoQuality(NativeAdRequest.VideoQuality.LOW ));
    }



    /**
     * Reads a boolean from a preferences file named after the package; when it is still false, it
     * is written as true with commit, which writes synchronously, and false is returned. A fresh
     * install returns false and the install count is posted; every later call returns true.
     */
    public final boolean checkAndMarkFirstLaunch()
    {
        String packageName = context.getPackageName();
        SharedPreferences sharedPrefs = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        boolean installStatus = sharedPrefs.getBoolean(INSTALL_PREF_KEY, false);
        if (installStatus == false)
        {
            sharedPrefs.edit().putBoolean(INSTALL_PREF_KEY, true).commit();
        }
        return installStatus;
    }

    /**
     * Returns true when either storage permission is granted, so onCreate asks only when both are
     * missing.
     */
    public final boolean hasStoragePermission()
    {
        if ((ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))
        {
            return true;
        }
        return false;
    }

    /**
     * Adds a 320x50 Facebook banner with the fbStartOneBannerAd placement to adViewContainer and
     * starts loading it; any exception, such as a missing container, is swallowed and the screen
     * simply has no banner.
     */
    public final void loadFacebookBanner()
    {
        try
        {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, X_SplashScreen.adConfigs.get(0).fbStartOneBannerAd, com.facebook.ads.AdSize.BANNER_320_50);
            adView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError)
                {
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                }

                @Override
                public void onAdClicked(Ad ad) {
                }


                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }

            });

            RelativeLayout bannerContainer = findViewById(R.id.adViewContainer);



            // Add the ad view to the activity layout
            bannerContainer.addView(adView);

            // Request an ad
            adView.loadAd();        }

        catch(Exception e)
        {

        }
    }

    /**
     * Opens the first config's gamezopUrl as a Chrome custom tab with the same toolbar colour and
     * instant-apps extras as openQurekaTab, but without the session extra.
     */
    public final void openGamezopTab() {

        Intent customTabIntent = new Intent(Intent.ACTION_VIEW);

        Bundle extras = new Bundle();

        customTabIntent.putExtras(extras);

        int color = ContextCompat.getColor(this, R.color.colorPrimary);

        customTabIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color);

        customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

        TabIntent customTabsIntent = new TabIntent(customTabIntent, null);

        customTabsIntent.intent.setPackage("com.android.chrome");

        customTabsIntent.intent.setData(Uri.parse(X_SplashScreen.adConfigs.get(0).gamezopUrl));

        ContextCompat.startActivity(this, customTabsIntent.intent, customTabsIntent.options);
    }
    /**
     * Same as openQurekaTab, session extra included, but opens the first config's threeUrl.
     */
    public final void openThreeTab() {

        Intent customTabIntent = new Intent(Intent.ACTION_VIEW);

        Bundle extras = new Bundle();

        extras.putBinder("android.support.customtabs.extra.SESSION", null);
        customTabIntent.putExtras(extras);

        int color = ContextCompat.getColor(this, R.color.colorPrimary);

        customTabIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color);

        customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

        TabIntent customTabsIntent = new TabIntent(customTabIntent, null);

        customTabsIntent.intent.setPackage("com.android.chrome");

        customTabsIntent.intent.setData(Uri.parse(X_SplashScreen.adConfigs.get(0).threeUrl));

        ContextCompat.startActivity(this, customTabsIntent.intent, customTabsIntent.options);
    }

    /**
     * Runs on a background thread: POSTs this package name as the form field packagename and
     * expects JSON with "success" and a "data" array of objects with app_name, package_name and
     * app_icon. When success is 1, each entry becomes an AdItem appended to exitAds.
     */
    public void fetchExitAds()
    {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost post = new HttpPost(AdSettings.statsServerUrl + "/adservice/get_ad_data_exit.php");
        String responseString = "";
        try
        {
            // The 3 is only the list's initial capacity; a single pair is sent.
            List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
            pairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
            post.setEntity(new UrlEncodedFormEntity(pairs));
            HttpResponse response = httpClient.execute(post);
            HttpEntity entity = response.getEntity();
            responseString = EntityUtils.toString(entity);
            // A non-JSON body, or a missing "success" key in getInt, throws JSONException, which
            // ends the method with the list as it stood.
            JSONObject jo = new JSONObject(responseString);
            int s = jo.getInt("success");
            if (s == 1)
            {
                JSONArray adArray = jo.getJSONArray("data");
                int i = 0;
                int iMax = adArray.length();
                // A bad entry part-way through throws out of the loop, so the items before it stay
                // in the list; for example, a failure at index 2 keeps items 0 and 1.
                while (i < iMax)
                {
                    JSONObject adObject = adArray.getJSONObject(i);
                    String title = adObject.getString("app_name");
                    String packagename = adObject.getString("package_name");
                    String imageurl = adObject.getString("app_icon");

                    AdItem adItem = new AdItem();
                    adItem.setTitle(title);
                    adItem.setPackageName(packagename);
                    adItem.setImageUrl(imageurl);

                    exitAds.add(adItem);
                    // setAds stores a reference to exitAds, so AdItem.getAds also sees the items
                    // appended on later iterations.
                    AdItem.setAds(exitAds);
                    i++;
                }
            }
        }
        catch (IOException | JSONException e) { }
    }

    /**
     * Same request and parsing as fetchExitAds against the interstitial endpoint, appending to
     * interstitialAds and passing the list to AdItem.syncInterstitialAds after each item.
     */
    public void fetchInterstitialAds()
    {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost post = new HttpPost(AdSettings.statsServerUrl + "/adservice/get_ad_data_interstitial.php");
        String responseString = "";
        try
        {
            List<NameValuePair> pairs = new ArrayList<NameValuePair>(11);
            pairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
            post.setEntity(new UrlEncodedFormEntity(pairs));
            HttpResponse response = httpClient.execute(post);
            HttpEntity entity = response.getEntity();
            responseString = EntityUtils.toString(entity);
            JSONObject jo = new JSONObject(responseString);
            int s = jo.getInt("success");
            if (s == 1)
            {

                JSONArray adArray = jo.getJSONArray("data");
                int i = 0;
                int iMax = adArray.length();
                while (i < iMax)
                {
                    JSONObject adObject = adArray.getJSONObject(i);
                    String title = adObject.getString("app_name");
                    String packagename = adObject.getString("package_name");
                    String imageurl = adObject.getString("app_icon");

                    AdItem adItem = new AdItem();
                    adItem.setTitle(title);
                    adItem.setPackageName(packagename);
                    adItem.setImageUrl(imageurl);

                    interstitialAds.add(adItem);
                    AdItem.syncInterstitialAds(interstitialAds);
                    i++;
                }
            }
        }
        catch (IOException | JSONException e) { }
    }



    /**
     * Same request and parsing as fetchExitAds against the start endpoint, but it also records the
     * success value in adRequestStatus before checking it, for showStartAds to read.
     */
    public void fetchStartAds()
    {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost post = new HttpPost(AdSettings.statsServerUrl + "/adservice/get_ad_data_start.php");
        String responseString = "";
        try
        {
            List<NameValuePair> pairs = new ArrayList<NameValuePair>(3);
            pairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
            post.setEntity(new UrlEncodedFormEntity(pairs));
            HttpResponse response = httpClient.execute(post);
            HttpEntity entity = response.getEntity();
            responseString = EntityUtils.toString(entity);
            JSONObject jo = new JSONObject(responseString);
            int s = jo.getInt("success");
            // Written before the check, so a reply with success 0 still records 0; a failure
            // before this line leaves the earlier value.
            adRequestStatus = s;
            if (s == 1)
            {

                JSONArray adArray = jo.getJSONArray("data");
                int i = 0;
                int iMax = adArray.length();
                while (i < iMax)
                {
                    JSONObject adObject = adArray.getJSONObject(i);
                    String title = adObject.getString("app_name");
                    String packagename = adObject.getString("package_name");
                    String imageurl = adObject.getString("app_icon");

                    AdItem adItem = new AdItem();
                    adItem.setTitle(title);
            adItem.setPackageName(packagename);
                    adItem.setImageUrl(imageurl);

                    startAds.add(adItem);
                    AdItem.syncStartAds(startAds);
                    i++;
                }
            }
        }
        catch (IOException | JSONException e) { }
    }

    /**
     * Builds the grid only when the request reported success 1 and at least one item was parsed;
     * otherwise it calls onNoAdsAvailable. Example: success 1 with 4 items gives a 3-column
     * vertical grid of two rows, with 3 items and then 1.
     */
    public void showStartAds()
    {

        boolean status = (adRequestStatus == 1) && (startAds.size() > 0);
        if (status)
        {
            // Runs from onPostExecute on the main thread, after fetchStartAds has finished writing
            // startAds and adRequestStatus.
            recyclerView = findViewById(R.id.ad_recycle_view);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutFrozen(true);
            int columns = 3;
            GridLayoutManager glm = new GridLayoutManager(this, columns);
            glm.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(glm);
            AdGridAdapter adapter = new AdGridAdapter(context, startAds);
            recyclerView.setAdapter(adapter);
            // ItemClickSupport attaches the item click handling to the RecyclerView.
            ItemClickSupport itemClickSupport = ItemClickSupport.addTo(recyclerView);
            itemClickSupport.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View view) {
                    // position indexes startAds, the same list the adapter was given, so it
                    // matches the tapped cell.
                    openAppPage(startAds.get(position).getTitle(), startAds.get(position).getPackageName());
                }
            });
        }
        else
        {
            onNoAdsAvailable();
        }
    }


    public final void onNoAdsAvailable()
    {

    }

    /**
     * One house ad: app name, store package and icon URL, each an empty string until set. The
     * static ads list is shared by every instance and is replaced by reference in setAds.
     */
    public static class AdItem
    {
        public String imageUrl = "";
        public String title = "";

        public String packageName = "";


        public static ArrayList<AdItem> ads = new ArrayList();


        public static ArrayList<AdItem> getAds() {
            return ads;
        }

        public static void setAds(ArrayList<AdItem> ads) {
            AdItem.ads = ads;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setImageUrl(final String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setTitle(final String title) {
            this.title = title;
        }

        public void setPackageName(final String packageName) {
            this.packageName = packageName;
        }

        public static void syncInterstitialAds(final ArrayList<AdItem> list)
        {
        }

        public static void syncStartAds(final ArrayList<AdItem> list)
        {
        }

    }

    /**
     * Adapter for the start-ads grid; it keeps the list reference passed in, so it shows whatever
     * that list holds when it binds.
     */
    public class AdGridAdapter extends RecyclerView.Adapter<AdViewHolder>
    {
        public ArrayList<AdItem> ads = new ArrayList<>();
        public AdGridAdapter(Context context, ArrayList<AdItem> ads)
        {
            this.ads = ads;
        }
        @Override
        public void onBindViewHolder(AdViewHolder holder, int position)
        {
            AdItem adItem = ads.get(position);
            // context here is the outer activity's field, not the constructor parameter, which
            // goes unused; Picasso fills the icon asynchronously.
            Picasso.with(context).load(adItem.getImageUrl()).into(holder.icon);
            holder.title.setText(adItem.getTitle());
            // The single-argument setTextSize takes scaled pixels, so the title is 12sp.
            holder.title.setTextSize(12);
        }
        @Override
        public AdViewHolder onCreateViewHolder(ViewGroup parent, int position)
        {
            // Inflates with attachToRoot false, as RecyclerView attaches item views itself.
            return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.x_adview_listitem, parent, false));
        }

        @Override
        public int getItemCount()
        {
            return ads.size();
        }
    }

    public void openAppPage(String title, String packageName)
    {
        new PostDownloadCountTask().execute(packageName);
        try
        {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        }
        catch (ActivityNotFoundException anfe)
        {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));

        }
    }

    /**
     * Runs on a background thread and POSTs frompackagename (this app), clickedpackagename and
     * adtype "1" to the download-count endpoint; an IOException is swallowed.
     */
    public void postDownloadCount(String clickedPackageName)
    {

        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost post = new HttpPost(AdSettings.statsServerUrl + "/counter/updatedownloadcount.php");
        String responseString = "";
        try
        {
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            pairs.add(new BasicNameValuePair("frompackagename", context.getPackageName()));
            pairs.add(new BasicNameValuePair("clickedpackagename", clickedPackageName));
            pairs.add(new BasicNameValuePair("adtype", "1"));
            post.setEntity(new UrlEncodedFormEntity(pairs));
            HttpResponse response = httpClient.execute(post);
            HttpEntity entity = response.getEntity();
            responseString = EntityUtils.toString(entity);
        }
        catch (IOException e) { }

    }

    /**
     * Posts only this app's package name, under the key packagename, to the same endpoint that
     * postDownloadCount uses; an IOException is swallowed.
     */
    public void postInstallCount()
    {

        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost post = new HttpPost(AdSettings.statsServerUrl + "/counter/updatedownloadcount.php");
        String responseString = "";
        try
        {
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            pairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
            post.setEntity(new UrlEncodedFormEntity(pairs));
            HttpResponse response = httpClient.execute(post);
            HttpEntity entity = response.getEntity();
            responseString = EntityUtils.toString(entity);
        }
        catch (IOException e) { }

    }

    /**
     * When AdSettings.admobEnabled is set, builds a standard AdMob banner with the admobBannerId
     * unit, starts loading it and adds it to the l_adview container; any exception is swallowed.
     */
    public final void loadAdMobBanner()
    {
        try {

            if (AdSettings.admobEnabled)
            {

                final AdView adview = new AdView(getApplicationContext());

                AdRequest adRequest = new AdRequest.Builder().build();

                adview.setAdUnitId(AdSettings.admobBannerId);

                adview.setAdSize(AdSize.BANNER);

                adview.loadAd(adRequest);

                LinearLayout container = findViewById(R.id.l_adview);

                container.addView(adview);

            }
        }catch(Exception e)
        {

        }}

    /**
     * Creates the interstitial object in every case, so isLoaded can be called from the start
     * button, but gives it a unit id, listener and load only when both interstitialEnabled and
     * admobEnabled are set. Otherwise isLoaded stays false and the button navigates directly.
     */
    public void setupAdMobStartInterstitial()
    {
        adMobStartInterstitial = new InterstitialAd(this);
        if (AdSettings.interstitialEnabled)
        {
            try
            {
                if (AdSettings.admobEnabled)
                {
                    adMobStartInterstitial.setAdUnitId(AdSettings.admobInterstitialId);
                    adMobStartInterstitial.setAdListener(new AdListener() {

                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);

                        }

                        @Override
                        public void onAdClosed() {

                            // Whatever localAdEnabled holds, closing the ad opens
                            // X_Start_ActivityTWO with CLEAR_TOP.
                            if(X_SplashScreen.adConfigs.get(0).localAdEnabled)

                            {
                                Intent intent = new Intent(X_Start_Activity.this, X_Start_ActivityTWO.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }

                            else {
                                Intent intent = new Intent(X_Start_Activity.this, X_Start_ActivityTWO.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);

                            }
                            // A new load follows each close so that the next tap can show an ad
                            // again.
                            loadAdMobStartInterstitial();
                        }
                    });
                    loadAdMobStartInterstitial();
                }
            } catch (Exception e) { }
        }
    }

    /**
     * Same pattern as setupAdMobStartInterstitial, and the same admobInterstitialId unit, for the
     * back key; closing opens X_AdViewExit and starts a reload.
     */
    public final void setupAdMobExitInterstitial()
    {
        adMobExitInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        if (AdSettings.interstitialEnabled)
        {
            try
            {
                if (AdSettings.admobEnabled)
                {
                    adMobExitInterstitial.setAdUnitId(AdSettings.admobInterstitialId);
                    adMobExitInterstitial.setAdListener(new AdListener() {

                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdClosed() {

                            if(X_SplashScreen.adConfigs.get(0).localAdEnabled)

                            {
                                startActivity(new Intent(X_Start_Activity.this, X_AdViewExit.class));
                            }

                            else {
                                startActivity(new Intent(X_Start_Activity.this, X_AdViewExit.class));

                            }
                            loadAdMobExitInterstitial();
                        }
                    });
                    loadAdMobExitInterstitial();
                }
            } catch (Exception e) { }
        }
    }

    /**
     * Uses the config's fbStartOneBannerAd value as the Appnext banner placement, loads the banner
     * and shows it right after the request; the listener is attached after loadAd, and any
     * exception is swallowed.
     */
    public final void loadAppnextBanner()
    {
        try {

            appnextBanner = findViewById(R.id.banner1);

            appnextBanner.setPlacementId(X_SplashScreen.adConfigs.get(0).fbStartOneBannerAd);

            BannerAdRequest bannerAdRequest = new BannerAdRequest();

            appnextBanner.loadAd(bannerAdRequest);

            appnextBanner.setVisibility(View.VISIBLE);

            appnextBanner.setBannerListener(new BannerListener(){
                @Override
                public void onError(AppnextError appnextError) {
                    super.onError(appnextError);
                }

            });
        }catch(Exception e)
        {

        }
    }

}
