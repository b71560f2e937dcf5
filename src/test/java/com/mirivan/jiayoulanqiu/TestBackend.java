package com.mirivan.jiayoulanqiu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.loopj.android.http.AsyncHttpClient;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mirivan.jiayoulanqiu.activity.LoginActivity;
import com.mirivan.jiayoulanqiu.beans.LConstant;
import com.mirivan.jiayoulanqiu.utils.CallBack;
import com.mirivan.jiayoulanqiu.utils.DataServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;

import backend.BackendServer;

/**
 * Starts a fresh backend stand-in on a free port, points the app's six URL fields at it and gives
 * the app's HTTP client its default retries; runs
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
        AsyncHttpClientUtil.getInstance().setMaxRetriesAndTimeout(AsyncHttpClient.DEFAULT_MAX_RETRIES, AsyncHttpClient.DEFAULT_RETRY_SLEEP_TIME_MILLIS);
    }

    /**
     * Serves one request on a free loopback port and returns its base URL: keeps the request's
     * text in request, then answers with a line that is not HTTP, so the app's call fails with an
     * exception that has no message. The app's client tries once, as its retries take seconds.
     */
    public static String notHttp(StringBuffer request) throws IOException {
        AsyncHttpClientUtil.getInstance().setMaxRetriesAndTimeout(0, 0);
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            try (ServerSocket server = socket; Socket client = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                StringBuilder text = new StringBuilder();
                int length = 0;
                for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
                    text.append(line).append('\n');
                    if (line.toLowerCase().startsWith("content-length:")) {
                        length = Integer.parseInt(line.substring("content-length:".length()).trim());
                    }
                }
                for (int i = 0; i < length; i++) {
                    text.append((char) in.read());
                }
                request.append(text);
                client.getOutputStream().write("not http\n".getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }).start();
        return "http://127.0.0.1:" + socket.getLocalPort();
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
