// Stand-in for the Google Mobile Ads SDK: the ad event listener. Not the real library.
package com.google.android.gms.ads;

/**
 * Receives an AdView's ad events. Every method does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
