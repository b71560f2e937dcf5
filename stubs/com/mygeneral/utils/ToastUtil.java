/*
 * Stand-in for the maker's general library (com.mygeneral), which no registry serves: short
 * toasts, and the text of a failed request's status.
 */
package com.mygeneral.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void toastShow(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void onFailure(Context context, int statusCode) {
        toastShow(context, StausCodeUtil.getStausCode(statusCode));
    }
}
