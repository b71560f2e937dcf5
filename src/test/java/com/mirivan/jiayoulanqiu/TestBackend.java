package com.mirivan.jiayoulanqiu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.mirivan.jiayoulanqiu.activity.LoginActivity;
import com.mirivan.jiayoulanqiu.beans.LConstant;
import com.mirivan.jiayoulanqiu.utils.CallBack;
import com.mirivan.jiayoulanqiu.utils.DataServer;

import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;

import backend.BackendServer;

/**
 * Starts a fresh backend stand-in on a free port and points the app's six URL fields at it; runs
 * the main looper until replies, which come on other threads, have done their work; and helpers
 * that drive the app's own screens and calls.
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

    /**
     * Waits until the view shows a picture that Glide fetched and decoded (the stand-in serves its
     * placeholder for every picture address), not the loading or error image from the resources.
     */
    public static void waitForPicture(ImageView view) throws InterruptedException {
        waitFor(() -> view.getDrawable() instanceof GlideBitmapDrawable);
    }

    /**
     * Sends one request through the app's own call and returns the reply's body.
     */
    public static String call(Consumer<CallBack> request) throws InterruptedException {
        final String[] body = new String[1];
        request.accept(new CallBack() {
            @Override
            public void onSuccess(byte[] responseBody) {
                body[0] = new String(responseBody, StandardCharsets.UTF_8);
            }

            @Override
            public void onFailure(byte[] responseBody, Throwable error) {
                body[0] = "failed: " + error;
            }
        });
        waitFor(() -> body[0] != null);
        return body[0];
    }

    public static void fill(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks, then lets the main looper run (ButterKnife's listeners take one click a loop).
     */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers the account and logs in through LoginActivity, which stores the session.
     */
    public static void loginAs(String name, String password) throws InterruptedException {
        call(cb -> DataServer.regist0(name, password, password, "13800000000", cb));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(login, R.id.metAccount, name);
        fill(login, R.id.metPassword, password);
        click(login, R.id.btnLogin);
        waitFor(login::isFinishing);
    }
}
