/*
 * BaseBean response whose info starts as an empty FenLeiBean.
 */
package com.mirivan.jiayoulanqiu.beans;

import com.mygeneral.beans.BaseBean;

public class FenLeiHttpBean extends BaseBean {

    public FenLeiBean info = new FenLeiBean();
}
