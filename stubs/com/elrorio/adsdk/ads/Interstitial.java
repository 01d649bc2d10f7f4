// Stand-in for the ad SDK's interstitial ad (com.elrorio.adsdk, an ad service served by no
// registry): it requests and shows no ad.
package com.elrorio.adsdk.ads;

import android.app.Activity;

import com.elrorio.adsdk.model.AdParameters;

public class Interstitial {
    public Interstitial(final Activity activity, final AdParameters adParameters) {
    }

    public void showAd() {
    }

    public void destroy() {
    }
}
