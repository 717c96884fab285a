/*
 * A FrameLayout holding one TextView that is created in code, with no layout file. setStyles
 * applies only the background colour. setNativeAd copies the ad's headline into that text view.
 */
package com.belnenia.videodownlodr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import unnamed.TemplateStyle;

public class X_TemplateView extends FrameLayout {
    public TextView headlineView;

    public X_TemplateView(Context context) {
        // Delegates with null attributes, so both constructors build the same single child view.
        this(context, null);
    }

    public X_TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headlineView = new TextView(context);
        addView(headlineView);
    }

    public void setStyles(TemplateStyle styles) {
        // A style without a colour leaves the current background untouched.
        if (styles.mainBackgroundColor != null) {
            setBackground(styles.mainBackgroundColor);
        }
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        headlineView.setText(nativeAd.getHeadline());
    }
}
