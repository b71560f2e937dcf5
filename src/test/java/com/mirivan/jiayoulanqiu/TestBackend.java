package com.mirivan.jiayoulanqiu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mirivan.jiayoulanqiu.beans.LConstant;
import com.mirivan.jiayoulanqiu.utils.DataServer;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Starts a fresh backend stand-in on a free port and points the app's six URL fields at it; runs
 * the main looper until replies, which come on other threads, have done their work.
 */
public class TestBackend {
    private static BackendServer server;

    public static void start() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = new BackendServer(0);
        String base = server.getBaseUrl();
        DataServer.URL_BASE0 = base;
        DataServer.URL_BASE = base;
        DataServer.ShouCan = base + "/e/extend/newjson/allfava.php";
        DataServer.URL_jibao = base + "/jibao.php";
        LConstant.BaseUrl = base + "/scenics/video/";
        LConstant.CountUrl = base + "/api/index/index_count_data";
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(5);
        }
    }
}
