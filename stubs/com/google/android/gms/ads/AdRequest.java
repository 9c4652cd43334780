// Stand-in for Google Mobile Ads (no registry here serves it): an ad request; with no ad server
// here, every load it starts fails.
package com.google.android.gms.ads;

public class AdRequest {
    /** The code that a listener gets when no ad can be had. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Reports the failed load to the listener that is set when the main looper gets to it. */
    static void failLater(final ListenerSource source) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = source.listener();
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    interface ListenerSource {
        AdListener listener();
    }
}
