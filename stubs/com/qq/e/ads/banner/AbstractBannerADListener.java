/*
 * Stand-in for the ad SDK (com.qq.e), an ad service that is not rebuilt here: banner callbacks.
 */
package com.qq.e.ads.banner;

import com.qq.e.comm.util.AdError;

public abstract class AbstractBannerADListener {

    public abstract void onNoAD(AdError error);

    public abstract void onADReceiv();
}
