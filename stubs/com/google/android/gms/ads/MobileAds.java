/*
 * Stand-in for AdMob (Google Mobile Ads), an ad service that is not rebuilt here. No ad server is
 * reachable: nothing is set up, no ad ever loads and none shows.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
