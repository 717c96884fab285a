/*
 * Shows a tabbed gallery screen with an optional ad banner. onCreate checks connectivity and, when
 * ads are enabled, picks one banner network from the first ad config entry, then binds views,
 * applies the saved language and builds the pager. setupViews fills a ViewPager with six gallery
 * fragments through the inner FragmentTabAdapter, links the TabLayout to it and gives each tab an
 * inflated custom view. The banner fields set by the load methods are the shared state that
 * onDestroy reads later, to release whichever banner was created.
 */
package com.belnenia.videodownlodr.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerView;
import com.appnext.base.Appnext;
import com.appnext.core.AppnextError;
import com.belnenia.videodownlodr.R;
import com.belnenia.videodownlodr.X_SplashScreen;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AdSettings;
import unnamed.FacebookGalleryFragment;
import unnamed.GalleryUtils;
import unnamed.InstagramGalleryFragment;
import unnamed.LanguagePreferences;
import unnamed.LikeeGalleryFragment;
import unnamed.TikTokGalleryFragment;
import unnamed.TwitterGalleryFragment;
import unnamed.WhatsappGalleryFragment;

public class X_GalleryActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ImageView backButton;
    /**
     * Self reference set in onCreate before setupViews runs, because setupViews and setupViewPager
     * use it as the inflater context and the fragment manager source.
     */
    public X_GalleryActivity activity;
    /**
     * Each banner field stays null unless its load method reached the assignment, and onDestroy
     * relies on that null to skip banners that were never created.
     */
    public BannerView banner;
    public AdView adMobBanner;
    public com.facebook.ads.AdView fbBanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_gallery);
        Appnext.init(this);
        // With no active network only a toast is shown and no banner is requested, but the gallery
        // below is still built.
        if (!isNetworkAvailable()) {
            Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
        } else {
            // Assumes adConfigs has at least one entry, or get(0) throws. The galleryBannerAdMode match is
            // case-sensitive, and an unknown value leaves the ad layout untouched.
            if (AdSettings.adsEnabled) {
                // The configured ad network decides which banner is shown
                if (X_SplashScreen.adConfigs.get(0).galleryBannerAdMode.equals("fb")) {
                    loadFacebookBanner();
                } else if (X_SplashScreen.adConfigs.get(0).galleryBannerAdMode.equals("admob")) {
                    loadAdMobBanner();
                } else if (X_SplashScreen.adConfigs.get(0).galleryBannerAdMode.equals("appnext")) {
                    loadAppnextBanner();
                } else if (X_SplashScreen.adConfigs.get(0).galleryBannerAdMode.equals("off")) {
                    // The value off hides the whole ad area instead of loading any banner.
                    findViewById(R.id.ad_layout).setVisibility(View.GONE);
                }
            }
        }
        // These lookups must come before setupViews, which dereferences all three fields.
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        backButton = findViewById(R.id.imBack);
        activity = this;
        // Resource lookups made after this call resolve against the stored language.
        setLocale(new LanguagePreferences(X_GalleryActivity.this).getLanguage());
        setupViews();
    }

    /**
     * Exceptions are swallowed so a failed banner never stops the activity from starting. Nothing
     * is added unless admobEnabled is set.
     */
    public void loadAdMobBanner() {
        try {
            if (AdSettings.admobEnabled) {
                // The view is built with the application context and kept in adMobBanner so
                // onDestroy can release it.
                AdView adView = new AdView(getApplicationContext());
                adMobBanner = adView;
                AdRequest adRequest = new AdRequest.Builder().build();
                // The unit id and size are set before loadAd, as the AdMob view requires both
                // before a request.
                adView.setAdUnitId(AdSettings.admobBannerId);
                adView.setAdSize(AdSize.BANNER);
                adView.loadAd(adRequest);
                LinearLayout adViewContainer = findViewById(R.id.l_adview);
                adViewContainer.addView(adView);
            }
        } catch (Exception e) {
        }
    }

    public void loadAppnextBanner() {
        try {
            // The banner view already exists in the layout, so it is looked up rather than
            // created, then given a placement, a request and visibility.
            banner = findViewById(R.id.banner1);
            banner.setPlacementId(X_SplashScreen.adConfigs.get(0).fbGalleryBannerAd);
            BannerAdRequest bannerAdRequest = new BannerAdRequest();
            banner.loadAd(bannerAdRequest);
            banner.setVisibility(View.VISIBLE);
            banner.setBannerListener(new BannerListener() {
                @Override
                public final void onError(AppnextError appnextError) {
                    super.onError(appnextError);
                }
            });
        } catch (Exception e) {
        }
    }

    public void setupViews() {
        setupViewPager(viewPager);
        // This must follow setupViewPager, because the tabs are created from the adapter's pages
        // and titles, one tab per page.
        tabLayout.setupWithViewPager(viewPager);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The loop runs once per tab created by setupWithViewPager, six here, and gives each a
        // freshly inflated TextView as its custom view.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.x_custom_tab, null);
            tab.setCustomView(textView);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        GalleryUtils.init();
    }

    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // The network counts as usable only when an active network exists and reports itself
            // both available and connected. Any exception, for example from a missing service, is
            // treated as offline.
            return (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected());
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }

    public void loadFacebookBanner() {
        try {
            // Uses the same fbGalleryBannerAd config field that the Appnext banner uses.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, X_SplashScreen.adConfigs.get(0).fbGalleryBannerAd, com.facebook.ads.AdSize.BANNER_320_50);
            // It is kept so onDestroy can destroy it, because this method creates its own view
            // rather than reusing one from the layout.
            fbBanner = adView;
            RelativeLayout adContainer = findViewById(R.id.adViewContainer);
            adContainer.addView(adView);
            adView.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Releases the banner that onCreate loaded.
     */
    @Override
    public void onDestroy() {
        if (fbBanner != null) {
            fbBanner.destroy();
        }
        if (adMobBanner != null) {
            adMobBanner.destroy();
        }
        if (banner != null) {
            banner.destroy();
        }
        // The banners are released before the superclass teardown. onCreate follows at most one ad
        // branch, so at most one of these fields is normally set.
        super.onDestroy();
    }

    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // The live Configuration from getResources is changed in place, then pushed back together
        // with the current display metrics.
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    public final void setupViewPager(ViewPager viewPager) {
        // Only the visible page reaches the resumed state.
        FragmentTabAdapter adapter = new FragmentTabAdapter(X_GalleryActivity.this.activity.getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Insertion order sets the tab order, so positions 0 to 5 map to these six fragments and
        // their titles in this sequence.
        adapter.addFragment(new InstagramGalleryFragment(), "Instagram");
        adapter.addFragment(new WhatsappGalleryFragment(), "Whatsapp");
        adapter.addFragment(new TikTokGalleryFragment(), "TikTok");
        adapter.addFragment(new FacebookGalleryFragment(), "Facebook");
        adapter.addFragment(new TwitterGalleryFragment(), "Twitter");
        adapter.addFragment(new LikeeGalleryFragment(), "Likee");
        viewPager.setAdapter(adapter);
        // A limit of 4 keeps up to four pages alive on each side of the current one. For example,
        // on page 0 pages 1 to 4 are kept and page 5 is not, while from pages 1 to 4 all six stay
        // alive.
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * The adapter keeps two parallel lists that addFragment always grows together, so the same
     * index picks a fragment and its title.
     */
    public class FragmentTabAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments;
        public final List<String> titles;

        public FragmentTabAdapter(FragmentManager fragmentManager, int behavior) {
            super(fragmentManager, behavior);
            this.fragments = new ArrayList<>();
            this.titles = new ArrayList<>();
        }

        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager only asks for positions below getCount, so this index stays within both
            // lists.
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }
    }
}
