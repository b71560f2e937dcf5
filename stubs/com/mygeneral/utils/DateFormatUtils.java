/*
 * Stand-in for the maker's general library (com.mygeneral), which no registry serves: formats
 * Unix times given in seconds.
 */
package com.mygeneral.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    public static String formatWithMDHm(long seconds) {
        return format(String.valueOf(seconds), "MM-dd HH:mm");
    }

    public static String format(String seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000));
    }
}
