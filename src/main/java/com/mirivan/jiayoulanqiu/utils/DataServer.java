/*
 * Holds the server addresses and one static helper per remote action, each sent through the client
 * from AsyncHttpClientUtil.getInstance(). A helper fills RequestParams with an enews action name
 * plus its own fields and sends a GET or POST. It then passes the body, or the body and error, to
 * the caller's CallBack, dropping status code and headers. Session actions read userid, username
 * and rnd from SharedPreferencesUtils at call time. getBaseUrl, used by ImageLoader, turns
 * relative image paths into full addresses.
 */
package com.mirivan.jiayoulanqiu.utils;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.ToastUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;

public class DataServer {

    public static final String ENEWS_CONTENT = "list";//文章列表页格式 list
    public static final String ENEWS_SHOW = "show";//文章内容页格式
    /**
     * Sent as a string in the bclassid field of requestTypeList0.
     */
    public static final int Type_BCLASSID = 238 ;// 首页标题栏分类
    /**
     * Sent unchanged as the type field of changePassWord.
     */
    private static final int type=2;
    public static int SIZE = 10;
    /**
     * Base for getUpdataAndShare and for splash images resolved in ImageLoader.LoaderNetAD.
     */
    public static String URL_BASE = "http://api.forum-one.example:8099";
    /**
     * Base for the news, user and favorites requests, and for resolving relative image paths in
     * ImageLoader.LoaderNet.
     */
    public static String URL_BASE0="https://www.news-site.example";// 首页资讯等数据接口
    public static String SroceURL="http://nba.sports.163.com/api/match/databox.json";
    /**
     * Register, login, logout, profile, password, favorite add and favorite delete all go to this
     * one path, differing only in their enews value and fields.
     */
    public static String URL_USER = "/e/member/doaction.php";//用户中心接口
    /**
     * Concatenated once when the class loads, so a later assignment to URL_BASE0 does not change
     * this address.
     */
    public static String ShouCan = URL_BASE0+ "/e/extend/newjson/allfava.php";//收藏列表
    public static String URL_BANNER = "http://ad.ad-host.example:8090/appad/android1113/index.json";//广告栏
    public static String URL_HOME0 = "/e/extend/newjson/json.php";//首页分类接口
    public static String URL_HOMELIST = "/e/extend/json/json.php";//首页资讯等分类的列表接口
    public static String URL_MINE = "/e/extend/json/sz.php";
    public static String URL_jibao = "http://www.forum-one.example/jibao.php";
    public static String SHARED_PREFERENCE = "SharedPreferences";

    /**
     * 将相对地址按 curl 解析为完整地址，并去掉 # 之后的部分；以 http 开头或为 null 时原样返回
     */
    public static String getBaseUrl(String curl, String file)
    {
        // Only relative values are resolved; a null file, and anything starting with http, which
        // also covers https, go straight to the final return unchanged.
        if (file != null && !file.startsWith("http"))
        {
            // Stays empty when either address is malformed, so such input gives back an empty
            // string.
            String q = "";
            try
            {
                // The two-argument URL constructor resolves file against curl: a leading slash
                // replaces curl's whole path, while a bare name such as img/a.jpg replaces only
                // its last segment.
                URL url = new URL(new URL(curl), file);
                q = url.toExternalForm();
            }
            catch (MalformedURLException e)
            {
            }
            if (q.indexOf("#") != -1)
            {
                // The lazy group keeps everything before the first #, so a resolved path ending in
                // a.jpg#top comes back ending in a.jpg.
                q = q.replaceAll("^(.+?)#.*?$", "$1");
            }
            return q;
        }
        return file;
    }

//--------------------------------内容页文本内容-----------------------------

    public static void requestHomeDetailText(final Context context ,String  aid, String classId, final CallBack callBack) {
        // Fetches one item's detail by GET with enews set to show, sending aid under the name sid.
        RequestParams urlParams = new RequestParams();
        urlParams.put("enews", ENEWS_SHOW);
        urlParams.put("classid", classId);
        urlParams.put("sid", aid);
        Log.e("requestlText : ", URL_BASE0 + URL_HOMELIST + "?" + urlParams.toString());
        AsyncHttpClientUtil.getInstance().get(URL_BASE0 + URL_HOMELIST, urlParams, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                callBack.onSuccess(responseBody);
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,  Throwable error) {
                callBack.onFailure(responseBody,error);
            }
        });
    }

    //注册
    public static void regist0(String userName, String password, String rePassWord,String phone, final CallBack callBack) {
        // Both password fields are sent as given, and nothing here checks that they match.
        RequestParams urlParams = new RequestParams();
        urlParams.put("enews", "register");
        urlParams.put("username", userName);
        urlParams.put("password", password);
        urlParams.put("repassword", rePassWord);
        urlParams.put("phone", phone);
        AsyncHttpClientUtil.getInstance().post(URL_BASE0 + URL_USER, urlParams, new AsyncHttpResponseHandler() {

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

    //登录
    public static void login0(String userName, String passWord, final CallBack callBack) {
        // Posts these fields, like regist0, so the password stays out of the URL.
        RequestParams urlParams = new RequestParams();
        urlParams.put("enews", "login");
        urlParams.put("username", userName);
        urlParams.put("password", passWord);
        // Uses the same endpoint as registration; only the enews value and the fields differ.
        AsyncHttpClientUtil.getInstance().post(URL_BASE0 + URL_USER, urlParams, new AsyncHttpResponseHandler() {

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

    //退出登录
    public static void signOut0(final Context context, final CallBack callBack) {
        // The session triple is read from SharedPreferences on every call, and a key with nothing
        // stored is sent as an empty string.
        RequestParams requestParams = new RequestParams();
        requestParams.put("enews", "exit");
        requestParams.put("userid", SharedPreferencesUtils.getPrefString(context, "userid", ""));
        requestParams.put("username", SharedPreferencesUtils.getPrefString(context, "username", ""));
        requestParams.put("rnd", SharedPreferencesUtils.getPrefString(context, "rnd", ""));
        Log.e("退出登录地址", URL_BASE0 + URL_USER);
        AsyncHttpClientUtil.getInstance().post(URL_BASE0 + URL_USER, requestParams, new AsyncHttpResponseHandler() {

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

    //修改信息
    public static void changeInfo(final Context context, File  userHead,String truename, String phone, String saytext, final CallBack callBack) {
        RequestParams requestParams = new RequestParams();
        // The picture is optional; when the file cannot be opened the error is only printed, and
        // the request still goes out without it.
        if(userHead!=null){
            try{
                requestParams.put("userpic", userHead);
            } catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        requestParams.put("enews", "EditInfo");
        requestParams.put("userid", SharedPreferencesUtils.getPrefString(context, "userid", ""));
        requestParams.put("username", SharedPreferencesUtils.getPrefString(context, "username", ""));
        requestParams.put("rnd", SharedPreferencesUtils.getPrefString(context, "rnd", ""));
        requestParams.put("truename",truename);
        requestParams.put("phone", phone);
        requestParams.put("saytext", saytext);
        Log.e("修改信息地址==" ,URL_BASE0 + URL_USER);
        AsyncHttpClientUtil.getInstance().post(URL_BASE0+URL_USER, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                callBack.onSuccess(responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                callBack.onFailure(responseBody,error);
                // Besides passing the failure on, this is the only helper that also shows a toast,
                // built from the status code.
                ToastUtil.onFailure(context,statusCode);
            }
        });
    }

    /**
     * 功    能: 修改密码
     */

    public static void changePassWord(final Context context, String oldPassWord,String passWord, String rePassWord, final CallBack callBack) {
        RequestParams urlParams = new RequestParams();
        urlParams.put("enews", "EditSafeInfo");
        urlParams.put("userid", SharedPreferencesUtils.getPrefString(context, "userid", ""));
        urlParams.put("username", SharedPreferencesUtils.getPrefString(context, "username", ""));
        urlParams.put("rnd", SharedPreferencesUtils.getPrefString(context, "rnd", ""));
        urlParams.put("oldpassword",oldPassWord);
        urlParams.put("password", passWord);
        urlParams.put("repassword", rePassWord);
        // Sends the class constant type, which is 2, as a number.
        urlParams.put("type", type);
        AsyncHttpClientUtil.getInstance().post(URL_BASE0 + URL_USER, urlParams, new AsyncHttpResponseHandler() {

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

    /**
     * 功    能: 我的收藏列表
     */

    public static void requestFavaList(final Context context, String pager, final CallBack callBack) {
        // Goes to the separate ShouCan address and, unlike add and delete, sends only userid and
        // the page, not username or rnd.
        RequestParams urlParams = new RequestParams();
        urlParams.put("enews", "GetFavaList" );
        urlParams.put("userid", SharedPreferencesUtils.getPrefString(context, "userid", ""));
        urlParams.put("page", pager);
        Log.e("收藏列表地址 : ", ShouCan + "?" + urlParams.toString());
        AsyncHttpClientUtil.getInstance().get(ShouCan, urlParams, new AsyncHttpResponseHandler() {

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


    //添加收藏
    public static void requestFava(final Context context, String sid, String classId, final CallBack callBack) {
        RequestParams urlParams = new RequestParams();
        urlParams.put("enews", "AddFava" );
        urlParams.put("userid", SharedPreferencesUtils.getPrefString(context, "userid", ""));
        urlParams.put("username", SharedPreferencesUtils.getPrefString(context, "username", ""));
        urlParams.put("rnd",SharedPreferencesUtils.getPrefString(context, "rnd", ""));
        urlParams.put("id", sid);
        urlParams.put("classid", classId);
        Log.e("添加收藏地址 : ", URL_BASE0 + URL_USER);
        // Favorite add and delete use GET on URL_USER, so all their fields, the session values
        // included, travel in the query string rather than a POST body.
        AsyncHttpClientUtil.getInstance().get(URL_BASE0 + URL_USER, urlParams, new AsyncHttpResponseHandler() {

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

    public static void delFava( final Context context, String favaid, final CallBack callBack) {
        RequestParams urlParams = new RequestParams();
        urlParams.put("enews", "DelFava" );
        urlParams.put("userid", SharedPreferencesUtils.getPrefString(context, "userid", ""));
        urlParams.put("username", SharedPreferencesUtils.getPrefString(context, "username", ""));
        urlParams.put("rnd",SharedPreferencesUtils.getPrefString(context, "rnd", ""));
        // Identifies the favorite only by favaid, whereas requestFava sends the item's id and
        // classid.
        urlParams.put("favaid",favaid);
        Log.e("删除收藏地址 : ", URL_BASE0 + URL_USER);
        AsyncHttpClientUtil.getInstance().get(URL_BASE0 + URL_USER, urlParams, new AsyncHttpResponseHandler() {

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

    public static void getUpdataAndShare( final CallBack callBack) {
        RequestParams urlParams = new RequestParams();
        urlParams.put("enews", "cp");
        // The only request in this class on URL_BASE; it sends just enews set to cp and no session
        // values.
        AsyncHttpClientUtil.getInstance().get(URL_BASE + URL_MINE, urlParams, new AsyncHttpResponseHandler() {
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

    /**
     * 功    能: 获取首页分类
     */

    public static void requestTypeList0(  final CallBack callBack) {
        RequestParams UrlParams = new RequestParams();
        UrlParams.put("enews", "GetClassList");
        // The numeric constant is converted to a string before it is added.
        UrlParams.put("bclassid", String.valueOf(Type_BCLASSID));
        Log.e("requestTypeList : ", URL_BASE0 + URL_HOME0 + "?" + UrlParams.toString());
        AsyncHttpClientUtil.getInstance().get(URL_BASE0 + URL_HOME0, UrlParams, new AsyncHttpResponseHandler() {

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
    /**
     * 功    能: 反馈
     */
    public static void jibao(final Context context, String name,String cname, String text,final CallBack callBack) {
        RequestParams UrlParams = new RequestParams();
        UrlParams.put("enews", "MAddInfoLizhi");
        UrlParams.put("name", name);
        UrlParams.put("cname", cname);
        UrlParams.put("text", text);
        // Posts to the absolute URL_jibao address with no base prefix, passing name, cname and
        // text through unchanged.
        AsyncHttpClientUtil.getInstance().post(URL_jibao, UrlParams, new AsyncHttpResponseHandler() {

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
