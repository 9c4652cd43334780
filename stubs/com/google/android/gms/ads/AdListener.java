// Stand-in for Google Mobile Ads (no registry here serves it): the ad listener, every callback empty.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad was loaded. */
    public void b() {
    }

    /** The ad was opened. */
    public void c() {
    }

    /** The ad was clicked. */
    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
