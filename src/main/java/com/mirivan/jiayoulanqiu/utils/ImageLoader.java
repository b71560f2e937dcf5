/*
 * Wraps Glide for three kinds of image load. Network loads first turn a relative path into a full
 * address with DataServer.getBaseUrl: news images against URL_BASE0, splash images against
 * URL_BASE. Resource-id loads skip both Glide caches. The shorter overloads only fill in a default
 * error drawable.
 */
package com.mirivan.jiayoulanqiu.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mirivan.jiayoulanqiu.R;

/**
 * Descriptions:Glide： picture load Tools
 */
public class ImageLoader {
    /**
     *
     * @param mContext
     * @param url  网络图片
     * @param view
     */
    public static void LoaderNet(Context mContext, String url, ImageView view){
        // Uses banner02 as the error image when the caller gives none.
        LoaderNet(mContext,url,view,R.mipmap.banner02);
    }

    public static void LoaderNet(Context mContext, String url, ImageView view, int error){
        // A null url stays null, and an address already starting with http is loaded as is.
        String  baseUrl=DataServer.getBaseUrl(DataServer.URL_BASE0,url);
        Glide.with(mContext)
                .load(baseUrl)
                .dontAnimate()
                .placeholder(R.mipmap.ic_head)
                .error(error)
                .into(view);
    }
    /**
     *
     * @param mContext
     * @param url  本地图片
     * @param view
     */
    public static void LoaderRID(Context mContext, int url, ImageView view){
        LoaderRID(mContext,url,view,R.mipmap.ic_loading);
    }

    public static void LoaderRID(Context mContext, int url, ImageView view, int error){
        Glide.with(mContext)
                .load(url)
                .dontAnimate()
                .placeholder(R.mipmap.ic_loading)
                .error(error)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)// not cache any
                .into(view);
    }


//网络开屏图片的加载
    public static void LoaderNetAD(final Context mContext, String url, final ImageView view){
        // Resolves against URL_BASE rather than URL_BASE0, so relative splash paths point at the
        // other host.
        String  baseUrl=DataServer.getBaseUrl(DataServer.URL_BASE,url);
        Glide.with(mContext)
                .load(baseUrl)
                .error(R.mipmap.launcher)
                .listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model,
                                       Target<GlideDrawable> target, boolean isFirstResource) {
                // Returning false from both hooks leaves Glide's own handling in place, so the
                // launcher error drawable or the loaded image still reaches the view.
                return false;
            }
            @Override
            public boolean onResourceReady(GlideDrawable resource, String model,
                                           Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                return false;
            }
        }).into(view);
    }



}
