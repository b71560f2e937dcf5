/*
 * Callback for a click on a cycled image, given its info, position and view.
 */
package com.mirivan.jiayoulanqiu.adcycle;

import android.view.View;

public interface ImageCycleViewListener {

    public void onImageClick(ADInfoBean info, int postion, View imageView);

}
