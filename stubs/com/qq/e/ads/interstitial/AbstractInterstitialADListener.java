/*
 * Stand-in for the ad SDK (com.qq.e), an ad service that is not rebuilt here: interstitial
 * callbacks.
 */
package com.qq.e.ads.interstitial;

import com.qq.e.comm.util.AdError;

public abstract class AbstractInterstitialADListener {

    public abstract void onNoAD(AdError error);

    public abstract void onADReceive();
}
