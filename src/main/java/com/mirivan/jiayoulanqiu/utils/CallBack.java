/*
 * Receives the raw response body of an asynchronous request, or that body together with the error
 * on failure.
 */
package com.mirivan.jiayoulanqiu.utils;

public interface CallBack {
    void onSuccess(byte[] responseBody) ;
    void onFailure(byte[] responseBody, Throwable error);
}
