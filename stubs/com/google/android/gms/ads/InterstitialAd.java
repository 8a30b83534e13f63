// Stand-in for com.google.android.gms.ads.InterstitialAd (play-services-ads): no ad service answers here, so
// an ad is never loaded and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /**
     * The library throws here until an ad unit ID is set; this stub accepts any call.
     */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
