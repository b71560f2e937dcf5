/*
 * Stand-in for the maker's general library (com.mygeneral), which no registry serves: one shared
 * AsyncHttpClient for every request of the app.
 */
package com.mygeneral.utils;

import com.loopj.android.http.AsyncHttpClient;

public class AsyncHttpClientUtil {
    private static AsyncHttpClient client;

    public static synchronized AsyncHttpClient getInstance() {
        if (client == null) {
            client = new AsyncHttpClient();
        }
        return client;
    }
}
