/*
 * Shows a one-column list of basketball videos for the category given by the int extra "postion",
 * and opens a video screen for a tapped item. onCreate reads the extra, then initUI sets up the
 * banner ad, may request an interstitial and wires the list to mDatas, and initData fetches that
 * category's JSON array. The adapter holds the same list object as mDatas, so refilling it in
 * place and then calling notifyDataSetChanged shows the new items. onDestroy removes the banner
 * and closes any interstitial popup.
 */
package com.mirivan.jiayoulanqiu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.mygeneral.utils.GsonUtil;
import com.mygeneral.utils.RecyclerViewDecoration;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;
import com.mirivan.jiayoulanqiu.R;
import com.mirivan.jiayoulanqiu.adapter.WenZhangAdapter03;
import com.mirivan.jiayoulanqiu.beans.BasketballModel;
import com.mirivan.jiayoulanqiu.beans.LConstant;
import com.mirivan.jiayoulanqiu.utils.CallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FLStudyActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Passed to the adapter as the same instance; initData clears and refills it rather than
     * replacing it, so the adapter always shows current data.
     */
    List<BasketballModel> mDatas = new ArrayList<>();

    RecyclerView mRecyclerView;

    RecyclerView.Adapter mAdapter;

    InterstitialAD iad;
    /**
     * Category index from the launching intent, defaulting to 0; it indexes LConstant.VID01, so it
     * must lie within that array's bounds or initData throws.
     */
    private int postion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_flstudy);
        postion = getIntent().getIntExtra("postion", 0);
        initUI();
        initData();

    }

    /**
     * Creates the interstitial on first use and returns that same instance afterwards, so
     * showAsPopup and closeAsPopup act on one object.
     */
    private InterstitialAD getIAD() {
        if (iad == null) {
            iad = new InterstitialAD(this, "YOUR_GDT_APP_ID", "YOUR_INTERSTITIAL_POS_ID");
        }
        return iad;
    }

    //到时间没，
    public boolean istoTime() {
        boolean isTo = false;
        // Math.random() is in [0,1), so the cast gives 0 to 99 and the +1 gives 1 to 100; 20 of
        // those are multiples of 5, a one-in-five chance. For example 0.537 gives 53 + 1 = 54, and
        // 54 % 5 = 4, so no ad.
        int random = (int) (Math.random() * 100) + 1;
        Log.e("随机数=", "=" + random);
        if (random % 5 == 0) {
            isTo = true;
        }
        return isTo;
    }

    public void showAD() {
        if (istoTime()) {
            showAsPopup();
        }
    }

    private void showAsPopup() {


            // getIAD has set iad, which is why the listener and loadAD below can use the field
            // directly; the popup appears only once an ad is received, and a failed load just logs
            // the error code and message.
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

            }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        doCloseBanner();
        closeAsPopup();
    }

    ViewGroup bannerContainer;

    public static void start(Context mContext, int postion) {
        Intent intent = new Intent(mContext, FLStudyActivity.class);
        intent.putExtra("postion", postion);
        mContext.startActivity(intent);
    }

    BannerView bv;

    /**
     * The container is looked up on every call, but the banner is built, given its listener and
     * added to the container only once; later calls return the cached view without adding it
     * again.
     */
    private BannerView getBanner() {
        bannerContainer = (ViewGroup) this.findViewById(R.id.bannerContainer);

        if (this.bv != null) {
            return this.bv;
        }
        this.bv = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_BANNER_POS_ID");
        // 设置自动刷新间隔为30秒
        bv.setRefresh(30);
        bv.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(AdError error) {
                Log.i(
                        "AD_DEMO",
                        String.format("Banner onNoAD，eCode = %d, eMsg = %s",
                                error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive");
            }
        });
        bannerContainer.addView(bv);
        return this.bv;
    }


    /**
     * Removes the banner from its container before destroying it and clears bv, so a later
     * getBanner would build a fresh one.
     */
    private void doCloseBanner() {
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }
        if (bv != null) {
            bv.destroy();
            bv = null;
        }
    }

    private void initUI() {
        // The adapter is assigned in this method, which onCreate runs before initData, so the
        // response callback finds mAdapter set.
        getBanner().loadAD();
        showAD();
        findViewById(R.id.img_back).setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        mAdapter = new WenZhangAdapter03(this, mDatas, new WenZhangAdapter03.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Here postion is the tapped adapter position, not the category field; it indexes
                // mDatas, the list the adapter displays.
                BasketballModel bean = mDatas.get(postion);
                MyVedioActivity.start(FLStudyActivity.this, bean.getUrl(), bean.getCover());
            }
        });
        GridLayoutManager lm = new GridLayoutManager(this, 1);
        lm.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(lm);
        RecyclerViewDecoration dd = new RecyclerViewDecoration(this, GridLayoutManager.VERTICAL, 2, Color.parseColor("#EBEBEB"));
        mRecyclerView.addItemDecoration(dd);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void initData() {

        LConstant.LoadVideo(LConstant.VID01[postion], new CallBack() {

            @Override
            public void onSuccess(byte[] responseBody) {
                // Decoded with the platform default charset; an empty body is skipped and leaves
                // the previous list in place.
                String data = new String(responseBody);
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONArray jsonArray = new JSONArray(data);
                        // Cleared only after the whole body parses as an array, so a body that is
                        // not an array keeps the old items; a JSONException later in the loop
                        // leaves only the items added before it.
                        mDatas.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String s = object.toString();
                            BasketballModel basketballModel = GsonUtil.buildGson().fromJson(s, BasketballModel.class);
                            mDatas.add(basketballModel);
                        }

                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(byte[] responseBody, Throwable error) {
                Log.e("加载失败", "" + error.getMessage());

            }
        });
    }


    @Override
    public void onClick(View view) {
        // Only the back image is registered with this listener, so it is the only id handled.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
