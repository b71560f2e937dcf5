/*
 * Stand-in for the ad SDK (com.qq.e), an ad service that is not rebuilt here: every load answers
 * onNoAD, so no popup is ever shown.
 */
package com.qq.e.ads.interstitial;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

public class InterstitialAD {
    private AbstractInterstitialADListener listener;

    public InterstitialAD(Activity activity, String appId, String posId) {
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        if (listener != null) {
            listener.onNoAD(new AdError(5004, "no ad"));
        }
    }

    public void showAsPopupWindow() {
    }

    public void closePopupWindow() {
    }

    public void destroy() {
    }
}
