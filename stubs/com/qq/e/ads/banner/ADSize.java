/*
 * Stand-in for the ad SDK (com.qq.e), an ad service that is not rebuilt here: banner sizes.
 */
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
