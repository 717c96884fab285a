// Stand-in for the StartApp SDK class com.startapp.android.publish.ads.banner.Mrec.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class Mrec extends FrameLayout {
    public Mrec(Context context) {
        super(context);
    }
}
