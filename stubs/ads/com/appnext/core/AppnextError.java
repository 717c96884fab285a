// Stand-in for the Appnext SDK class com.appnext.core.AppnextError.
package com.appnext.core;

public class AppnextError {
}
