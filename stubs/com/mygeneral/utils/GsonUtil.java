/*
 * Stand-in for the maker's general library (com.mygeneral), which no registry serves: the Gson
 * that parses the server's replies.
 */
package com.mygeneral.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {

    public static Gson buildGson() {
        return new GsonBuilder().create();
    }
}
