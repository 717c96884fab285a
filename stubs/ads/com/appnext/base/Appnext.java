// Stand-in for the Appnext SDK class com.appnext.base.Appnext.
package com.appnext.base;

import android.content.Context;

public class Appnext {
    public static void init(Context context) {
    }
}
