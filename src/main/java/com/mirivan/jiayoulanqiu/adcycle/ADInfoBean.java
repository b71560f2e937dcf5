package com.mirivan.jiayoulanqiu.adcycle;

/**
 * The ad of a cycling image, handed to ImageCycleViewListener.
 */
public class ADInfoBean {
}
