/*
 * Shows one of three fixed web pages in an in-app WebView, picked by the int extra
 * "homewebpostion", with a progress bar and a chance of an interstitial ad. The BaseActivity hooks
 * do the setup: initVariables reads the index, and initViews inflates the layout, loads the page
 * and rolls for the ad. The WebView follows the activity through onResume, onPause and onDestroy,
 * and Back walks its page history before leaving the screen.
 */
package com.mirivan.jiayoulanqiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.mygeneral.base.BaseActivity;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;
import com.mirivan.jiayoulanqiu.R;

public class HomeWeb01 extends BaseActivity {
    /**
     * Indexed by postion, so the extra must be 0, 1 or 2.
     */
    private String weburl[] = {"http://basketball.sport.org.cn/Database/index.html",
            "https://bbs.hupu.com/all-nba",
            "https://v.qq.com/iframe/player.html?vid=n0500i3hdo4&tiny=0&auto=0"
    };
    private WebView webView;
    private WebSettings webSettings;
    private int postion;
    InterstitialAD iad;

    private ProgressBar mProgressBar;

    @Override
    protected void initVariables() {
        // Must be set before initViews, since loadWebView indexes weburl with this value.
        postion = getIntent().getIntExtra("homewebpostion", 0);
    }


    public static void start(Context context, int postion) {
        Intent intent = new Intent(context, HomeWeb01.class);
        intent.putExtra("homewebpostion", postion);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.home_web);

        mProgressBar = (ProgressBar) findViewById(R.id.homeweb_progressBar);

        webView = (WebView) findViewById(R.id.home_webview);
        loadWebView();
        showAD();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the WebView has history, Back goes back a page. Otherwise the default key handling
        // applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void loadWebView() {

        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);   // Enable java script
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); //加载速度
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded inside this same WebView rather than handed to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Progress runs from 0 to 100; at 100 the bar hides, and any lower value shows it
                // again and updates it, so a reload brings it back.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    mProgressBar.setProgress(newProgress);//设置进度值
                }
            }
        });


        webView.loadUrl(weburl[postion]);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the WebView that onPause paused, and reloads the page every time the screen
        // returns to the foreground, including the first onResume right after loadWebView.
        webView.onResume();
        webView.reload();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interstitial is closed after the WebView is destroyed; closeAsPopup does nothing if
        // no ad was created.
        webView.destroy();
        closeAsPopup();
    }

    public void showAD() {
        if (istoTime()) {
            showAsPopup();
        }
    }

    //到时间没，
    public boolean istoTime() {
        boolean isTo = false;
        // Gives 1 to 60, whose 12 multiples of 5 make a one-in-five chance; for example 0.9 gives
        // 54 + 1 = 55, and 55 % 5 = 0, so an ad is requested.
        int random = (int) (Math.random() * 60) + 1;
        Log.e("随机数=", "=" + random);
        if (random % 5 == 0) {
            isTo = true;
        }
        return isTo;
    }

    private InterstitialAD getIAD() {
        if (iad == null) {
            iad = new InterstitialAD(this, "YOUR_GDT_APP_ID", "YOUR_INTERSTITIAL_POS_ID");
        }
        return iad;
    }


    private void showAsPopup() {


        // getIAD has set iad, so the field is non-null where the listener and loadAD use it; the
        // ad pops up only when one is received.
        getIAD().setADListener(new AbstractInterstitialADListener() {

            @Override
            public void onNoAD(AdError error) {
                Log.i("AD_DEMO", String.format("LoadInterstitialAd Fail, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADReceive() {
                iad.showAsPopupWindow();
            }

        });
        iad.loadAD();


    }

    private void closeAsPopup() {
        if (iad != null) {
            iad.closePopupWindow();
            // Closes the popup, then destroys the ad and clears the field, so a second call does
            // nothing.
            iad.destroy();
            iad = null;
        }

    }

}
