/*
 * Opens this app's own store page through a market: URI built from getPackageName. If no installed
 * app handles that URI, it shows a toast instead of crashing.
 */
package com.mirivan.jiayoulanqiu.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mygeneral.utils.ToastUtil;

public class LocalShare {

    /**
     * 去应用市场给本应用好评；没有应用市场时提示
     */
    public static void haopin(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // With FLAG_ACTIVITY_NEW_TASK, a context that is not an Activity, such as the application,
        // can start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws ActivityNotFoundException when no app handles market: URIs; the
        // catch turns that into a toast.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.toastShow(context, "没有找到应用市场");
        }
    }
}
