/*
 * Plain Handler holding a Context; the no-argument super constructor binds it to the constructing
 * thread's Looper.
 */
package com.mirivan.jiayoulanqiu.adcycle;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler {
    Context context;

    public CycleViewPagerHandler(Context context) {
        this.context = context;
    }
}
