// Stand-in for Google Mobile Ads (no registry here serves it): there is no ad server to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
