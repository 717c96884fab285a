/*
 * Shows a splash activity that asks a config server for this app's ad settings, stores them, and
 * then either shows a splash interstitial or opens X_Start_Activity directly. onCreate starts the
 * config request and a 7 s timeout once storage access is granted; on API level 22 and up without
 * permission, the start waits for onRequestPermissionsResult. The server answer and TimeoutTask
 * race each other, and claimSplashExit lets only the first one continue. The answer's splashMode
 * picks the Facebook, AdMob or Appnext loader, and each ad callback ends by opening
 * X_Start_Activity and finishing. A failed request stores a default config so later screens still
 * find one at adConfigs.get(0).
 */
package com.belnenia.videodownlodr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import unnamed.AdSettings;
import unnamed.AdConfig;

/**
 * Splash screen that loads the remote ad configuration and shows the
 * configured splash interstitial before opening X_Start_Activity.
 */
public class X_SplashScreen extends AppCompatActivity {
	/**
	 * Static: a served config replaces the entries of an earlier run in this process, so get(0)
	 * across the app reads the latest served config. A failed request only appends the default.
	 */
	public static ArrayList<AdConfig> adConfigs = new ArrayList<>();
	/**
	 * Set to this activity in onCreate. It is the context for the permission checks and the
	 * loading dialog, and the tag of the config request that onDestroy cancels.
	 */
	public Context context;
	/**
	 * Holds check_localad of the data entry parsed last; each entry's own value goes into its
	 * AdConfig.
	 */
	public boolean localAdEnabled;
	/**
	 * These mode fields are overwritten by each data entry in onSuccess and then copied into that
	 * entry's AdConfig. Other screens read the stored configs, not these fields.
	 */
	public String startAppMode;
	public String startAppNativeMode;
	public String startOneNativeMode;
	public String startTwoNativeMode;
	public String exitNativeAdMode;
	public String homeNativeAdMode;
	public String downloadNativeAdMode;
	public String whatsAppNativeAdMode;
	public String howToUseNativeAdMode;
	public String startOneBannerMode;
	public String startTwoBannerMode;
	public String mainBannerMode;
	public String galleryBannerAdMode;
	public String howToUseBannerAdMode;
	public String splashMode;
	public String tapToStartMode;
	public String tapToStartTwoMode;
	public String tapToStartBackMode;
	public String sixButtonEvenMode;
	public String sixButtonOddMode;
	public String sixButtonShowingMode;
	public String watermarkButtonMode;
	public String exitYesMode;
	/**
	 * Created by loadFbInterstitial, set back to null once the ad is dismissed, and destroyed by
	 * onDestroy if still held.
	 */
	public InterstitialAd fbInterstitialAd;
	public String downloadButtonMode;
	/**
	 * Created by loadAdMobInterstitial even when AdMob is switched off, but only loaded when it is
	 * on.
	 */
	public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
	/**
	 * The R.id.admob_showing view, made visible while an AdMob or Appnext ad waits out its delay
	 * and hidden again just before the ad is shown.
	 */
	public RelativeLayout bannerLayout;
	public Activity activity;
	public com.appnext.ads.interstitial.Interstitial appnextAd;
	public GifImageView loadingGif;
	/**
	 * Shown by the Facebook onAdLoaded callback for the 2 s before the ad is shown, and dismissed
	 * after the show attempt.
	 */
	public Dialog loadingDialog;
	/**
	 * Created by scheduleTimeout. It is cancelled by the config answer before any exit, by
	 * TimeoutTask when it reschedules, and by onDestroy.
	 */
	public Timer timer;
	/**
	 * The "success" value of the last answer. Only 1 leads to parsing; any other value stores
	 * nothing and leaves the exit to TimeoutTask.
	 */
	public int successCode = 0;
	/**
	 * Kept as a field so that onDestroy can cancel the request tagged with context.
	 */
	public AsyncHttpClient httpClient = new AsyncHttpClient();
	/**
	 * Set through claimSplashExit by the first of TimeoutTask and the config answer to go on from
	 * the splash, so that the other does not load a splash ad or start X_Start_Activity a second time.
	 */
	public boolean splashTimedOut;

	/**
	 * True for the first caller only: TimeoutTask runs on the Timer's thread, the config answer on
	 * the main thread.
	 */
	public synchronized boolean claimSplashExit() {
		// A caller that comes after the claim gets false and must neither load an ad nor open
		// X_Start_Activity.
		if (splashTimedOut) {
			return false;
		}
		// The check and the set happen under the same lock, so the timer thread and the main
		// thread cannot both see false.
		splashTimedOut = true;
		return true;
	}

	/**
	 * Loads the Facebook interstitial shown on the splash screen.
	 */
	public void loadFbInterstitial() {
		// Reads the first stored config. This method is only called from onSuccess after at least
		// one entry has been added, so get(0) exists there.
		this.fbInterstitialAd = new InterstitialAd(getApplicationContext(), adConfigs.get(0).fbSplashInterstitial);
		this.fbInterstitialAd.loadAd();
		// Any exception while attaching the listener is swallowed; the splash then waits for the
		// ad callbacks it did get.
		try {

			this.fbInterstitialAd.setAdListener(new InterstitialAdListener() {
				public void onAdClicked(Ad ad) {
				}

				// Both branches open X_Start_Activity without a transition animation and close the
				// splash screen.
				public void onError(Ad ad, AdError adError) {
					if (X_SplashScreen.adConfigs.get(0).localAdEnabled) {
						Intent intent = new Intent(X_SplashScreen.this, X_Start_Activity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						X_SplashScreen.this.startActivity(intent);
						X_SplashScreen.this.finish();
						return;
					}
					Intent intent = new Intent(X_SplashScreen.this, X_Start_Activity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					X_SplashScreen.this.startActivity(intent);
					X_SplashScreen.this.finish();
				}

				public void onInterstitialDismissed(Ad ad) {
					if (X_SplashScreen.adConfigs.get(0).localAdEnabled) {
						Intent intent = new Intent(X_SplashScreen.this, X_Start_Activity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						X_SplashScreen.this.startActivity(intent);
						X_SplashScreen.this.finish();
					} else {
						Intent intent = new Intent(X_SplashScreen.this, X_Start_Activity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						X_SplashScreen.this.startActivity(intent);
						X_SplashScreen.this.finish();
					}
					// Drops the reference once the ad has been dismissed, so onDestroy has nothing
					// left to destroy.
					X_SplashScreen.this.fbInterstitialAd = null;
				}

				public void onInterstitialDisplayed(Ad ad) {
				}

				public void onAdLoaded(Ad ad) {
					// A non-cancelable dialog with the x_fb_loading layout, so the back key cannot
					// close it during the wait before the ad.
					X_SplashScreen.this.loadingDialog = new Dialog(X_SplashScreen.this.context);
					X_SplashScreen.this.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					X_SplashScreen.this.loadingDialog.setContentView(R.layout.x_fb_loading);
					X_SplashScreen.this.loadingDialog.setCancelable(false);
					X_SplashScreen.this.loadingDialog.show();
					// Waits 2000 ms on a separate thread so the loading dialog stays visible
					// before show is called. The dialog is dismissed after the try, whether show
					// returned or threw.
					new Thread(new Runnable() {
						public void run() {
							try {
								Thread.sleep(2000);
								X_SplashScreen.this.fbInterstitialAd.show();
							} catch (Exception e) {
								e.printStackTrace();
							}
							X_SplashScreen.this.loadingDialog.dismiss();
						}
					}).start();
				}

				public void onLoggingImpression(Ad ad) {
				}
			});
		} catch (Exception ignored) {
		}
	}

	/**
	 * Loads the AdMob interstitial shown on the splash screen.
	 */
	public void loadAdMobInterstitial() {
		try {

			// A new ad object is made on each call, whatever the flag below says.
			this.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
			// Only requests an ad when AdSettings.admobEnabled is set. Otherwise nothing is loaded
			// and no listener is attached.
			if (AdSettings.admobEnabled) {
				// Uses admob_interid of the first data entry, the same value that onSuccess also
				// copies into AdSettings.admobInterstitialId.
				this.adMobInterstitial.setAdUnitId(adConfigs.get(0).admobInterstitialId);
				this.adMobInterstitial.loadAd(new AdRequest.Builder().build());
				this.adMobInterstitial.setAdListener(new AdListener() {
					public void onAdLoaded() {
						// Keeps bannerLayout visible for 2000 ms before the ad replaces it.
						X_SplashScreen.this.bannerLayout.setVisibility(View.VISIBLE);
						new Handler().postDelayed(new Runnable() {
							public void run() {
								X_SplashScreen.this.bannerLayout.setVisibility(View.GONE);
								X_SplashScreen.this.adMobInterstitial.show();
							}
						}, 2000);
					}

					public void onAdClosed() {
						Intent i = new Intent(X_SplashScreen.this, X_Start_Activity.class);
						// Clears the activities above X_Start_Activity, unlike the no-animation
						// flag used on the other paths.
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						X_SplashScreen.this.startActivity(i);
						X_SplashScreen.this.finish();
					}

					public void onAdFailedToLoad(int errorCode) {
						// A failed load goes on the same way as a closed ad, so the splash never
						// stops at an AdMob error.
						super.onAdFailedToLoad(errorCode);
						Intent intent = new Intent(X_SplashScreen.this, X_Start_Activity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						X_SplashScreen.this.startActivity(intent);
						X_SplashScreen.this.finish();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the Appnext interstitial shown on the splash screen.
	 */
	public void loadAppnextInterstitial() {
		// Uses the same fbSplashInterstitial field as the Facebook splash ad.
		this.appnextAd = new Interstitial(this, adConfigs.get(0).fbSplashInterstitial);
		// All four callbacks are registered before loadAd, so the load result always finds its
		// callback.
		try {
			this.appnextAd.setOnAdClickedCallback(new OnAdClicked() {
				public void adClicked() {
				}
			});
			this.appnextAd.setOnAdClosedCallback(new OnAdClosed() {
				public void onAdClosed() {
					Intent i = new Intent(X_SplashScreen.this, X_Start_Activity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					X_SplashScreen.this.startActivity(i);
					X_SplashScreen.this.finish();
				}
			});
			this.appnextAd.setOnAdErrorCallback(new OnAdError() {
				public void adError(String error) {
					// An error goes on the same way as a closed ad, so the splash is never left
					// open after an Appnext failure.
					X_SplashScreen.this.startActivity(new Intent(X_SplashScreen.this, X_Start_Activity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
					X_SplashScreen.this.finish();
				}
			});
			this.appnextAd.setOnAdLoadedCallback(new OnAdLoaded() {
				public void adLoaded(String bannerId, AppnextAdCreativeType type) {
					// Appnext waits 3000 ms here, 1 s longer than the AdMob path, before hiding
					// bannerLayout and showing the ad.
					X_SplashScreen.this.bannerLayout.setVisibility(View.VISIBLE);
					new Handler().postDelayed(new Runnable() {
						public void run() {
							X_SplashScreen.this.bannerLayout.setVisibility(View.GONE);
							X_SplashScreen.this.appnextAd.showAd();
						}
					}, 3000);
				}
			});
			this.appnextAd.loadAd();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true when either storage permission is granted, not only when both are.
	 */
	public final boolean hasStoragePermission() {
		// If the write check is granted the read check is not made at all.
		if (ContextCompat.checkSelfPermission(this.context,
				"android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(this.context,
						"android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		return false;
	}

	/**
	 * Posts this app's package name as the form field packagename to the config endpoint.
	 * JsonHttpResponseHandler passes a JSON object answer to onSuccess and a failed request to
	 * onFailure. A JSONException in onSuccess, such as a missing key, is only logged: nothing more
	 * is stored and the exit is left to TimeoutTask. The request carries context as its tag, so
	 * onDestroy can cancel it before a late answer opens X_Start_Activity.
	 */
	public final void requestAdConfig() {
		RequestParams params = new RequestParams();
		params.put("packagename", this.context.getPackageName());
		httpClient.post(this.context, AdSettings.configServerUrl + "/api/x_videodownloader.php",
				params, new JsonHttpResponseHandler() {
					public void onFailure(int statusCode, Header[] headers, String responseString,
							Throwable throwable) {
						// The default config sets localAdEnabled to true and empty strings for the
						// fields named here. Fields not set here keep whatever AdConfig starts
						// with.
						AdConfig adConfig = new AdConfig();
						adConfig.setLocalAdEnabled(true);
						adConfig.setOddGameMode("");
						adConfig.setEvenGameMode("");
						adConfig.setThreeGameMode("");
						adConfig.setGamezopUrl("");
						adConfig.setStartAppMode("");
						adConfig.setStartAppNativeMode("");
						adConfig.setStartOneNativeMode("");
						adConfig.setStartTwoNativeMode("");
						adConfig.setHomeNativeAdMode("");
						adConfig.setDownloadNativeAdMode("");
						adConfig.setWhatsAppNativeAdMode("");
						adConfig.setGalleryBannerAdMode("");
						adConfig.setStartOneBannerMode("");
						adConfig.setStartTwoBannerMode("");
						adConfig.setMainBannerMode("");
						adConfig.setExitNativeAdMode("");
						adConfig.setSplashMode("");
						adConfig.setTapToStartMode("");
						adConfig.setTapToStartTwoMode("");
						adConfig.setTapToStartBackMode("");
						adConfig.setExitYesMode("");
						adConfig.setSixButtonShowingMode("");
						adConfig.setWatermarkButtonMode("");
						adConfig.setDownloadButtonMode("");
						adConfig.setSixButtonEvenMode("");
						adConfig.setSixButtonOddMode("");
						adConfig.setStartAppId("");
						adConfig.setAdmobInterstitialId("");
						adConfig.setAdmobAppId("");
						adConfig.setAdmobBannerId("");
						adConfig.setAdmobNativeId("");
						adConfig.setFbSixButtonEvenInterstitial("");
						adConfig.setFbSixButtonOddInterstitial("");
						adConfig.setFbDownloadButtonInterstitial("");
						adConfig.setFbHomeNativeAd("");
						adConfig.setFbDownloadNativeAd("");
						adConfig.setFbWhatsAppNativeAd("");
						adConfig.setFbGalleryBannerAd("");
						adConfig.setFbStartOneBannerAd("");
						adConfig.setFbStartTwoBannerAd("");
						adConfig.setFbStartOneNativeAd("");
						adConfig.setFbStartTwoNativeAd("");
						adConfig.setFbSixButtonShowingInterstitial("");
						adConfig.setFbWatermarkButtonInterstitial("");
						adConfig.setFbExitNativeAd("");
						adConfig.setFbSplashInterstitial("");
						adConfig.setFbTapToStartInterstitial("");
						adConfig.setFbTapToStartBackInterstitial("");
						adConfig.setFbStartInterstitial("");
						adConfig.setFbTapToStartTwoInterstitial("");
						adConfig.setFbExitYesInterstitial("");
						adConfig.setMoreApps("");
						adConfig.setPrivacyPolicy("");
						X_SplashScreen.adConfigs.add(adConfig);
						// Stops the timer before claiming the exit, so TimeoutTask cannot open
						// X_Start_Activity a second time later. purge drops the cancelled task
						// from the queue.
						if (X_SplashScreen.this.timer != null) {
							X_SplashScreen.this.timer.cancel();
							X_SplashScreen.this.timer.purge();
						}
						// If TimeoutTask already claimed the exit, the default config is still
						// stored but nothing is opened here.
						if (X_SplashScreen.this.claimSplashExit()) {
							Intent i = new Intent(X_SplashScreen.this, X_Start_Activity.class);
							i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							X_SplashScreen.this.startActivity(i);
							X_SplashScreen.this.finish();
						}
					}

					// Adds nothing to the base behaviour; it runs after either onSuccess or
					// onFailure.
					public void onFinish() {
						super.onFinish();
					}

					public void onSuccess(int statusCode, Header[] headers,
							JSONObject json) {
						try {
							// A missing "success" key throws JSONException, which ends parsing in
							// the catch below.
							X_SplashScreen.this.successCode = json.getInt("success");
							if (X_SplashScreen.this.successCode == 1) {
								JSONArray ary = json.getJSONArray("data");
								// An empty list stores the default config, as a failed request does:
								// the screens read adConfigs.get(0).
								if (ary.length() == 0) {
									onFailure(statusCode, headers, String.valueOf(json), null);
									return;
								}
								// Example: a "data" array with two entries. At i == 0 the list is
								// cleared and the first config added; at i == 1 the second config
								// is appended, giving size 2, and get(0) is the first entry.
								for (int i = 0; i < ary.length(); i++) {
									JSONObject data = ary.getJSONObject(i);
									// Each getBoolean or getString throws JSONException when its
									// key is missing. That aborts the loop, and configs already
									// added in this answer stay stored.
									X_SplashScreen.this.localAdEnabled = data
											.getBoolean("check_localad");
									String oddModeData = data
											.getString("check_oddgamemode");
									String evenModeData = data
											.getString("check_evengamemode");
									String threeGameMode = data
											.getString("check_threegamemode");
									String gamezopUrl = data
											.getString("gamezop_url");
									String qurekaUrl = data
											.getString("qureka_url");
									String threeUrl = data
											.getString("three_url");
									String gameAdButton = data
											.getString("chkbtngamead");
									String oddImage = data
											.getString("image1");
									String evenImage = data
											.getString("image2");
									String threeImage = data
											.getString("image3");
									String threeOddImage = data
											.getString("image4");
									String threeEvenImage = data
											.getString("image5");
									String startoneImage = data
											.getString("image6");
									String starttwoImage = data
											.getString("image7");
									String oddtwoImage = data
											.getString("image8");
									String eventwoImage = data
											.getString("image9");
									X_SplashScreen.this.startAppMode =
											data.getString("startappmode");
									X_SplashScreen.this.startAppNativeMode =
											data.getString("startappnativemode");
									String startAppUserId = data
											.getString("startappid");
									String admobAppId = data
											.getString("admob_appid");
									String admobInterId = data
											.getString("admob_interid");
									String admobBannerId = data
											.getString("admob_bannerid");
									String admobNativeAdId = data
											.getString("admob_nativeid");
									X_SplashScreen.this.startOneNativeMode = data
											.getString("startonenativemode");
									String fbStartOneNativeAd = data
											.getString("fb_startonenativead");
									X_SplashScreen.this.startTwoNativeMode = data
											.getString("starttwonativemode");
									String fbStartTwoNativeAd = data
											.getString("fb_starttwonativead");
									X_SplashScreen.this.exitNativeAdMode = data
											.getString("exitnativeadmode");
									String fbExitNativeAd = data
											.getString("fb_exitnativead");
									X_SplashScreen.this.homeNativeAdMode = data
											.getString("homeactnativeadmode");
									String fbHomeNativeAd = data
											.getString("fb_homeactnativead");
									X_SplashScreen.this.downloadNativeAdMode = data
											.getString("downloadnativeadmode");
									String fbDownloadNativeAd = data
											.getString("fb_downloadactnativead");
									X_SplashScreen.this.whatsAppNativeAdMode = data
											.getString("whastappnativeadmode");
									String fbWhatsAppNativeAd = data
											.getString("fb_whastappactnativead");
									X_SplashScreen.this.howToUseNativeAdMode = data
											.getString("howtousenativeadmode");
									String fbHowToUseNativeAd = data
											.getString("fb_howtousenativead");
									X_SplashScreen.this.startOneBannerMode = data
											.getString("startonebannermode");
									String fbStartOneBannerAd = data
											.getString("fb_startonebannerad");
									X_SplashScreen.this.startTwoBannerMode = data
											.getString("starttwobannermode");
									String fbStartTwoBannerAd = data
											.getString("fb_starttwobannerad");
									X_SplashScreen.this.mainBannerMode = data
											.getString("mainbannermode");
									String fbMainBannerAd = data
											.getString("fb_mainbannerad");
									X_SplashScreen.this.galleryBannerAdMode = data
											.getString("gallerybanneradmode");
									String fbGalleryBannerAd = data
											.getString("fb_gallerybannerad");
									X_SplashScreen.this.howToUseBannerAdMode = data
											.getString("howtousebanneradmode");
									String fbHowToUseBannerAd = data
											.getString("fb_howtousebannerad");
									X_SplashScreen.this.splashMode = data
											.getString("splashmode");
									String fbSplash = data
											.getString("fb_splash_inter");
									X_SplashScreen.this.tapToStartMode = data
											.getString("tatostartmode");
									String fbStartFullScreenAd = data
											.getString("fb_tatostartinter");
									X_SplashScreen.this.tapToStartTwoMode = data
											.getString("taptostarttwomode");
									String fbTapToStartTwoInterstitial = data
											.getString("fb_taptostarttwointer");
									X_SplashScreen.this.tapToStartBackMode = data
											.getString("taptostartbackmode");
									String fbTapToStartBackInterstitial = data
											.getString("fb_taptostartbackinter");
									X_SplashScreen.this.sixButtonEvenMode = data
											.getString("sixbtnevenmode");
									String fbEvenFullScreenAd = data
											.getString("fb_sixbtneveninter");
									X_SplashScreen.this.sixButtonOddMode = data
											.getString("sixbtnoddmode");
									String fbOddFullScreenAd = data
											.getString("fb_sixbtnoddinter");
									X_SplashScreen.this.sixButtonShowingMode = data
											.getString("sixbtnshowingmode");
									String fbSixButtonShowingInterstitial = data
											.getString("fb_sixbtnshowinginter");
									X_SplashScreen.this.watermarkButtonMode = data
											.getString("watermarkbtnmode");
									String fbWatermarkButtonInterstitial = data
											.getString("fb_watermarkbtninter");
									X_SplashScreen.this.exitYesMode = data
											.getString("exityesmode");
									String fbExitFullScreenAd = data
											.getString("fb_exityesinter");
									X_SplashScreen.this.downloadButtonMode = data
											.getString("downloadbtnmode");
									String fbDownloadFullScreenAd = data
											.getString("fb_downloadbtninter");
									String moreAppsAdUrl = data
											.getString("moreapps");
									String privacyPolicyUrl = data
											.getString("privacypolicy");
									// All values are read before the config is built, so a missing
									// key stops parsing before this entry's clear or add runs.
									AdConfig adConfig = new AdConfig();
									adConfig.setLocalAdEnabled(X_SplashScreen.this.localAdEnabled);
									adConfig.setGameAdButton(gameAdButton);
									adConfig.setImage1(oddImage);
									adConfig.setImage2(evenImage);
									adConfig.setImage3(threeImage);
									adConfig.setImage4(threeOddImage);
									adConfig.setImage5(threeEvenImage);
									adConfig.setImage6(startoneImage);
									adConfig.setImage7(starttwoImage);
									adConfig.setImage8(oddtwoImage);
									adConfig.setImage9(eventwoImage);
									adConfig.setOddGameMode(oddModeData);
									adConfig.setEvenGameMode(evenModeData);
									adConfig.setThreeGameMode(threeGameMode);
									adConfig.setGamezopUrl(gamezopUrl);
									adConfig.setQurekaUrl(qurekaUrl);
									adConfig.setThreeUrl(threeUrl);
									adConfig.setStartAppMode(X_SplashScreen.this.startAppMode);
									adConfig.setStartAppNativeMode(X_SplashScreen.this.startAppNativeMode);
									adConfig.setStartOneNativeMode(X_SplashScreen.this.startOneNativeMode);
									adConfig.setStartTwoNativeMode(X_SplashScreen.this.startTwoNativeMode);
									adConfig.setHomeNativeAdMode(X_SplashScreen.this.homeNativeAdMode);
									adConfig.setDownloadNativeAdMode(X_SplashScreen.this.downloadNativeAdMode);
									adConfig.setWhatsAppNativeAdMode(X_SplashScreen.this.whatsAppNativeAdMode);
									adConfig.setHowToUseNativeAdMode(X_SplashScreen.this.howToUseNativeAdMode);
									adConfig.setGalleryBannerAdMode(X_SplashScreen.this.galleryBannerAdMode);
									adConfig.setStartOneBannerMode(X_SplashScreen.this.startOneBannerMode);
									adConfig.setStartTwoBannerMode(X_SplashScreen.this.startTwoBannerMode);
									adConfig.setMainBannerMode(X_SplashScreen.this.mainBannerMode);
									adConfig.setHowToUseBannerAdMode(X_SplashScreen.this.howToUseBannerAdMode);
									adConfig.setExitNativeAdMode(X_SplashScreen.this.exitNativeAdMode);
									adConfig.setSplashMode(X_SplashScreen.this.splashMode);
									adConfig.setTapToStartMode(X_SplashScreen.this.tapToStartMode);
									adConfig.setTapToStartTwoMode(X_SplashScreen.this.tapToStartTwoMode);
									adConfig.setTapToStartBackMode(X_SplashScreen.this.tapToStartBackMode);
									adConfig.setExitYesMode(X_SplashScreen.this.exitYesMode);
									adConfig.setSixButtonShowingMode(X_SplashScreen.this.sixButtonShowingMode);
									adConfig.setWatermarkButtonMode(X_SplashScreen.this.watermarkButtonMode);
									adConfig.setDownloadButtonMode(X_SplashScreen.this.downloadButtonMode);
									adConfig.setSixButtonEvenMode(X_SplashScreen.this.sixButtonEvenMode);
									adConfig.setSixButtonOddMode(X_SplashScreen.this.sixButtonOddMode);
									adConfig.setStartAppId(startAppUserId);
									adConfig.setAdmobAppId(admobAppId);
									adConfig.setAdmobInterstitialId(admobInterId);
									adConfig.setAdmobBannerId(admobBannerId);
									adConfig.setAdmobNativeId(admobNativeAdId);
									adConfig.setFbSixButtonEvenInterstitial(fbEvenFullScreenAd);
									adConfig.setFbSixButtonOddInterstitial(fbOddFullScreenAd);
									adConfig.setFbDownloadButtonInterstitial(fbDownloadFullScreenAd);
									adConfig.setFbHomeNativeAd(fbHomeNativeAd);
									adConfig.setFbDownloadNativeAd(fbDownloadNativeAd);
									adConfig.setFbWhatsAppNativeAd(fbWhatsAppNativeAd);
									adConfig.setFbHowToUseNativeAd(fbHowToUseNativeAd);
									adConfig.setFbGalleryBannerAd(fbGalleryBannerAd);
									adConfig.setFbStartOneBannerAd(fbStartOneBannerAd);
									adConfig.setFbStartTwoBannerAd(fbStartTwoBannerAd);
									adConfig.setFbMainBannerAd(fbMainBannerAd);
									adConfig.setFbHowToUseBannerAd(fbHowToUseBannerAd);
									adConfig.setFbStartOneNativeAd(fbStartOneNativeAd);
									adConfig.setFbStartTwoNativeAd(fbStartTwoNativeAd);
									adConfig.setFbSixButtonShowingInterstitial(fbSixButtonShowingInterstitial);
									adConfig.setFbWatermarkButtonInterstitial(fbWatermarkButtonInterstitial);
									adConfig.setFbExitNativeAd(fbExitNativeAd);
									adConfig.setFbSplashInterstitial(fbSplash);
									adConfig.setFbTapToStartInterstitial(fbStartFullScreenAd);
									adConfig.setFbTapToStartBackInterstitial(fbTapToStartBackInterstitial);
									adConfig.setFbTapToStartTwoInterstitial(fbTapToStartTwoInterstitial);
									adConfig.setFbExitYesInterstitial(fbExitFullScreenAd);
									adConfig.setMoreApps(moreAppsAdUrl);
									adConfig.setPrivacyPolicy(privacyPolicyUrl);
									// Only the first data entry fills the global AdSettings values,
									// marks the config as loaded and clears the configs of an
									// earlier run. Later entries still get their own AdConfig and
									// overwrite the instance mode fields, so those fields end up
									// holding the last entry's values.
									if (i == 0) {
										X_SplashScreen.adConfigs.clear();
										AdSettings.admobAppId = admobAppId;
										AdSettings.admobInterstitialId = admobInterId;
										AdSettings.admobBannerId = admobBannerId;
										AdSettings.admobNativeId = admobNativeAdId;
										AdSettings.startAppId = startAppUserId;
										AdSettings.moreAppsUrl = moreAppsAdUrl;
										AdSettings.privacyPolicyUrl = privacyPolicyUrl;
										AdSettings.configLoaded = true;
									}
									X_SplashScreen.adConfigs.add(adConfig);
								}
								// Initialises AdMob with the app id of the first entry before any
								// splash ad is chosen, whatever the splash mode is.
								MobileAds.initialize(X_SplashScreen.this, AdSettings.admobAppId);
								// Only the four values fb, admob, appnext and off are handled.
								// With any other splashMode the timer keeps running, and since a
								// config is now stored, TimeoutTask opens X_Start_Activity when it
								// fires.
								if (X_SplashScreen.adConfigs.get(0).splashMode.equals("fb")) {
									// The timer is stopped before the ad loads, so the ad's own
									// callbacks alone decide when X_Start_Activity opens.
									if (X_SplashScreen.this.timer != null) {
										X_SplashScreen.this.timer.cancel();
										X_SplashScreen.this.timer.purge();
									}
									// If TimeoutTask already went on, no splash ad is loaded over
									// X_Start_Activity.
									if (X_SplashScreen.this.claimSplashExit()) {
										X_SplashScreen.this.loadFbInterstitial();
									}
								} else if (X_SplashScreen.adConfigs.get(0).splashMode.equals("admob")) {
									if (X_SplashScreen.this.timer != null) {
										X_SplashScreen.this.timer.cancel();
										X_SplashScreen.this.timer.purge();
									}
									if (X_SplashScreen.this.claimSplashExit()) {
										X_SplashScreen.this.loadAdMobInterstitial();
									}
								} else if (X_SplashScreen.adConfigs.get(0).splashMode.equals("appnext")) {
									if (X_SplashScreen.this.timer != null) {
										X_SplashScreen.this.timer.cancel();
										X_SplashScreen.this.timer.purge();
									}
									if (X_SplashScreen.this.claimSplashExit()) {
										X_SplashScreen.this.loadAppnextInterstitial();
									}
								} else if (X_SplashScreen.adConfigs.get(0).splashMode.equals("off")) {
									// off skips any ad and goes on at once, provided the timeout
									// has not already done so.
									if (X_SplashScreen.this.timer != null) {
										X_SplashScreen.this.timer.cancel();
										X_SplashScreen.this.timer.purge();
									}
									if (X_SplashScreen.this.claimSplashExit()) {
										Intent i = new Intent(X_SplashScreen.this,X_Start_Activity.class);
										i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
										X_SplashScreen.this.startActivity(i);
										X_SplashScreen.this.finish();
									}
								}
							}
						} catch (JSONException e) {
							// Only logged: the splash stays until TimeoutTask goes on, which needs
							// a stored config.
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Request code 1 is the code onRequestPermissionsResult matches.
	 */
	public final void requestStoragePermission() {
		ActivityCompat.requestPermissions(this,
				new String[]{"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE"},
				1);
	}

	/**
	 * Schedules the splash screen timeout.
	 */
	public void scheduleTimeout() {
		// Each call creates a new Timer and stores it in the field, so a later cancel reaches the
		// newest one.
		TimeoutTask timerTask = new TimeoutTask();
		this.timer = new Timer();
		// Fires once, 7000 ms after scheduling.
		this.timer.schedule(timerTask, 7000L);
	}

	/**
	 * Called when splash screen created
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Full screen hides the status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.x_activity_splash);
		// Hides the action bar of the AppCompat theme as well, so the splash layout fills the
		// screen.
		getSupportActionBar().hide();
		// Both ad SDKs are initialised here, before any splash ad can be loaded from onSuccess.
		Appnext.init(this);
		AudienceNetworkAds.initialize(this);
		this.loadingGif = findViewById(R.id.main_gif);
		// context and activity both refer to this same activity instance.
		this.context = this;
		this.activity = this;
		this.bannerLayout = findViewById(R.id.admob_showing);
		try {
			// On API level 21 and below onCreate returns here, so neither the config request nor
			// the timeout starts.
			if (Build.VERSION.SDK_INT <= 21) {
				return;
			}
			// With storage access already granted, the config request and the timeout start at
			// once. Otherwise they start from onRequestPermissionsResult.
			if (!hasStoragePermission()) {
				requestStoragePermission();
			} else {
				requestAdConfig();
				scheduleTimeout();
			}
		} catch (Exception e) {
		}
	}

	public void onDestroy() {
		// Releases the Facebook interstitial if it is still held when the activity goes away, and
		// stops the timeout and the config request, which would otherwise open X_Start_Activity.
		if (this.fbInterstitialAd != null) {
			this.fbInterstitialAd.destroy();
		}
		if (this.timer != null) {
			this.timer.cancel();
		}
		httpClient.cancelRequests(this.context, true);
		super.onDestroy();
	}

	public void onRequestPermissionsResult(int requestCode,
			String[] permissions,
			int[] grantResults) {
		if (requestCode == 1) {
			// Both storage permissions are requested together, so two results are read. As in
			// hasStoragePermission, one granted is enough; if both are denied, the splash screen
			// closes without loading the config.
			if (grantResults.length <= 0 || (grantResults[0] != PackageManager.PERMISSION_GRANTED
					&& grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
				// Closes the splash without opening X_Start_Activity.
				finish();
			} else {
				// The same start as in onCreate when permission was already granted.
				requestAdConfig();
				scheduleTimeout();
			}
		}
	}

	public void onResume() {
		super.onResume();
		// Reopens claimSplashExit on every resume, so the next caller after a resume wins the
		// claim again.
		this.splashTimedOut = false;
	}

	/**
	 * Fallback navigation when the config or the splash ad does not resolve in time. It runs only
	 * if the timer was not cancelled first, and opens nothing once the config answer went on.
	 */
	public class TimeoutTask extends TimerTask {

		/**
		 * Runs on the Timer's thread, 7 s after scheduleTimeout.
		 */
		@Override
		public void run() {
			// X_Start_Activity needs a stored config: with none yet, wait another 7 s for the answer.
			if (adConfigs.isEmpty()) {
				// Cancels the current Timer before replacing it. Example: no answer after 7 s
				// leads to a new check at 14 s, then 21 s, and so on until a config is stored.
				timer.cancel();
				scheduleTimeout();
				return;
			}
			// Loses to an answer that already went on, and then does nothing.
			if (!claimSplashExit()) {
				return;
			}
			// Opens X_Start_Activity from the timer thread and finishes the splash.
			Intent i = new Intent(X_SplashScreen.this, X_Start_Activity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);
			finish();
		}
	}
}
