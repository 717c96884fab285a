// Stand-in for the Audience Network SDK class com.facebook.ads.Ad.
package com.facebook.ads;

public interface Ad {
}
