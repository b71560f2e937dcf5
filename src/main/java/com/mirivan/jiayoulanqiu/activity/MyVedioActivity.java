/*
 * Shows a cover image over a WebView that loads a video page. start passes the page and cover URLs
 * as extras. onCreate shows a spinner, reads the extras in initIntent and then builds the views in
 * initView, which loads the page and the cover. The spinner closes when the page finishes or
 * progress reaches 100, and playVideo hides the cover layer to reveal the page.
 */
package com.mirivan.jiayoulanqiu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.mirivan.jiayoulanqiu.R;
import com.mirivan.jiayoulanqiu.view.LoadingView;

public class MyVedioActivity extends Activity {
    private String videoURL;

    private WebView webView;
    private String bigImgUrl;
    private ImageView img;
    private RelativeLayout mRelative;
    private LoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_vedio);
        loadingView = new LoadingView(this);
        loadingView.show();
        initIntent();
        initView();
    }
    /**
     * vurl is the video page address and imgurl the cover picture; both go under the keys
     * initIntent reads.
     */
    public static  void start(Context mContext,String vurl,String imgurl){
        Intent intent=new Intent(mContext,MyVedioActivity.class);
        intent.putExtra("videoDownloadUrl",vurl);
        intent.putExtra("bigImgUrl",imgurl);
        mContext.startActivity(intent);
    }

    /**
     * 隐藏封面图层
     */
    public void playVideo(View view) {
        // Takes a View so it can serve as a click handler; it only hides the cover, since the page
        // is already loading from onCreate.
        mRelative.setVisibility(View.GONE);
    }

    /**
     * intent数据
     */
    private void initIntent() {
        Intent intent = getIntent();
        videoURL = intent.getStringExtra("videoDownloadUrl");
        bigImgUrl = intent.getStringExtra("bigImgUrl");
        // Turns the backslash-escaped form of the embed prefix, with each slash written as \/,
        // into plain slashes. A missing extra leaves videoURL null, and this call then throws.
        videoURL = videoURL.replace("http:\\/\\/player.youku.com\\/embed\\/", "http://player.youku.com/embed/");
    }


    /**
     * 视图初始化
     */
    private void initView() {
        Log.e("视频播放", "" + videoURL );

        mRelative = (RelativeLayout) findViewById(R.id.lay_relative);
        img = (ImageView) findViewById(R.id.imgbtn);
        webView = (WebView) findViewById(R.id.home_webview);
        // 加载网页视图
        loadWebView();
        // The cover is requested after loadWebView has started the page load.
        Glide.with(this).load(bigImgUrl).fitCenter().into(img);
    }

    /**
     * 加载网页视图
     */
    private void loadWebView() {
        WebSettings webSettings = webView.getSettings();
        // 设置js脚本可用
        webSettings.setJavaScriptEnabled(true);
        // 设置渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each followed link inside this WebView instead of handing it to another
                // app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingView.dismiss();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Either this or onPageFinished may close the spinner first, so both call dismiss.
                if (newProgress == 100) {
                    loadingView.dismiss();
                }
            }
        });
        webView.loadUrl(videoURL);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 页面销毁
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView once the activity is destroyed.
        webView.destroy();
    }
}
