// Stand-in for the Appnext SDK class com.appnext.core.AppnextAdCreativeType.
package com.appnext.core;

public enum AppnextAdCreativeType {
}
