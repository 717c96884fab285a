// Stand-in for the Audience Network SDK class com.facebook.ads.AdError.
package com.facebook.ads;

public class AdError {
}
