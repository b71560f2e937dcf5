/*
 * Holds request addresses, parallel name, colour and id arrays for two video menus, app and
 * position id strings, and two helpers. Each helper sends an asynchronous request through the
 * shared AsyncHttpClientUtil instance and passes the raw response bytes to a CallBack.
 */
package com.mirivan.jiayoulanqiu.beans;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mirivan.jiayoulanqiu.utils.CallBack;

import cz.msebera.android.httpclient.Header;

public class LConstant {
    public static String BaseUrl = "http://video.example/scenics/video/";
    public static String CountUrl = "https://app.example/api/index/index_count_data";
    public static final int NUM = 5;

    /**
     * VName01, Color and VID01 line up by index, with eight entries each, so index 0 pairs the
     * first name with "#FFBB33" and id "100".
     */
    public static String[] VName01 = new String[]{"运球教学视频", "上篮教学视频", "投篮教学视频", "进攻教学视频", "防守教学视频", "蓝板教学视频", "传球教学视频", "弹跳教学视频"};
    public static String[] Color = new String[]{"#FFBB33", "#68C270", "#eb6877", "#2EA7E0", "#30C980", "#f6b37f", "#f29c9f", "#00e4ff"};
    public static String[] VID01 = new String[]{"100", "101", "102", "103", "104", "105", "106", "107"};

    /**
     * The trailing comma adds no element: VName02 and VID02 both have seven entries and match by
     * index.
     */
    public static String[] VName02 = new String[]{"明星教学", "乔丹篮球教学", "91篮球教学", "加农贝克篮球教学", "张卫平篮球教学", "BetterBasketbal篮球教学", "精选篮球教学大杂烩",};
    public static String[] VID02 = new String[]{"1000", "1001", "1002", "1003", "1004", "1005", "1006"};


    /**
     * 修改APPID为自己应用获取的AppID后才能正常运行
     */
    public static final String APPID = "YOUR_APP_ID";

    /**
     * 修改 开屏广告/banner广告/插屏广告的代码位ID（posID）为自己的代码位ID后才能正常请求广告
     */
    public static final String SplashPosID = "YOUR_SPLASH_POS_ID";
    public static final String BannerPosID = "YOUR_BANNER_POS_ID";
    public static final String InterteristalPosID = "YOUR_INTERSTITIAL_POS_ID";


    /**
     * 根据视频id请求视频地址
     */
    public static void LoadVideo(String id, final CallBack callBack) {
        // The URL is BaseUrl with the id appended as is, so id "100" requests BaseUrl followed by
        // "100".
        Log.e("篮球视频接口 : ", BaseUrl + id);
        AsyncHttpClientUtil.getInstance().get(BaseUrl + id, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // callBack is first used when the response arrives, so a null callBack fails then,
                // not when LoadVideo is called.
                callBack.onSuccess(responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                callBack.onFailure(responseBody,error);
            }
        });
    }

    public static void  testData(final CallBack callBack){

        // Posts to CountUrl with no parameters and passes success and failure on the same way
        // LoadVideo does.
        AsyncHttpClientUtil.getInstance().post(CountUrl, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                callBack.onSuccess(responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                callBack.onFailure(responseBody,error);
            }
        });
    }
}
