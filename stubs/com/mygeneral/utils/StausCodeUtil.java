/*
 * Stand-in for the maker's general library (com.mygeneral), which no registry serves: a readable
 * text for an HTTP status code (0 when no answer came).
 */
package com.mygeneral.utils;

public class StausCodeUtil {

    public static String getStausCode(int statusCode) {
        if (statusCode == 0) {
            return "网络连接失败";
        }
        if (statusCode == 404) {
            return "请求的地址不存在";
        }
        if (statusCode >= 500) {
            return "服务器错误(" + statusCode + ")";
        }
        return "请求失败(" + statusCode + ")";
    }
}
