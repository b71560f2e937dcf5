/*
 * Shows a one-column list of video items for one category id and opens MyVedioActivity when an
 * item is tapped. newInstance stores the id in the fragment arguments, and initVariables reads it
 * back. initViews builds the RecyclerView and its adapter over mDatas once. loadData fetches items
 * through LConstant.LoadVideo. The success callback refills mDatas from a JSON array and asks the
 * adapter to redraw, while failures are only logged.
 */
package com.mirivan.jiayoulanqiu.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mygeneral.base.BaseFragment;
import com.mygeneral.utils.GsonUtil;
import com.mygeneral.utils.RecyclerViewDecoration;
import com.mirivan.jiayoulanqiu.R;
import com.mirivan.jiayoulanqiu.activity.MyVedioActivity;
import com.mirivan.jiayoulanqiu.adapter.WenZhangAdapter03;
import com.mirivan.jiayoulanqiu.beans.BasketballModel;
import com.mirivan.jiayoulanqiu.beans.LConstant;
import com.mirivan.jiayoulanqiu.utils.CallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WenZhangFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    /**
     * Holds the parsed items; item clicks index straight into this list by adapter position, so
     * its order must match what the adapter shows.
     */
    List<BasketballModel> mDatas = new ArrayList<>();
    String classid;

    private static final String KEY_Classid = "Classid";

    public static WenZhangFragment newInstance(String classid) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_Classid, classid);
        WenZhangFragment vedioFragment = new WenZhangFragment();
        vedioFragment.setArguments(bundle);
        return vedioFragment;
    }

    @Override
    protected void initVariables() {
        // Relies on the fragment having been created through newInstance, because otherwise
        // getArguments() returns null here.
        classid=getArguments().getString(KEY_Classid);
    }

    @Override
    protected View initViews(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a later call returns the same view without
        // building a second adapter or adding the divider decoration again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_wenzhang, container, false);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
            mAdapter = new WenZhangAdapter03(getActivity(), mDatas, new WenZhangAdapter03.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // The position given by the adapter is used directly as the index into mDatas,
                    // and the item's url and cover are what the next screen receives.
                    BasketballModel bean = mDatas.get(postion);
                    MyVedioActivity.start(getContext(), bean.getUrl(),bean.getCover());
                }
            });
            // A span count of 1 turns the grid into a single vertical column.
            GridLayoutManager lm = new GridLayoutManager(getActivity(), 1);
            lm.setOrientation(GridLayoutManager.VERTICAL);// 或HORIZONTAL，水平方向的
            mRecyclerView.setLayoutManager(lm);
            mRecyclerView.addItemDecoration(new RecyclerViewDecoration(getActivity(), GridLayoutManager.VERTICAL, 2, 0xffebebeb));// 这是分类线
            mRecyclerView.setAdapter(mAdapter);
        }
        return view;
    }

    @Override
    public void loadData() {
        initData();
    }

    @Override
    public void onClick(View view) {
    }

    public void initData() {
        LConstant.LoadVideo(classid, new CallBack() {
            @Override
            public void onSuccess(byte[] responseBody) {
                // Decodes the body with the platform default charset.
                String data = new String(responseBody);
                try {
                    JSONArray jsonArray = new JSONArray(data);
                    // Clearing first makes each load replace the list rather than append to it, so
                    // calling loadData twice does not duplicate items.
                    mDatas.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Each array element is written back to text so Gson can map it onto
                        // BasketballModel, giving one model per element in array order.
                        String s = object.toString();
                        BasketballModel basketballModel = GsonUtil.buildGson().fromJson(s,BasketballModel.class);
                        mDatas.add(basketballModel);
                    }

                    // This guard covers a response that returns before initViews has created the
                    // adapter.
                    if(mAdapter!=null){
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // A JSONException is only printed, and the notify call above is reached only
                    // when the whole array parsed.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(byte[] responseBody, Throwable error) {
                // String.valueOf turns a null error message into the text "null", so the log call
                // always gets a string.
                Log.e("加载失败",String.valueOf(error.getMessage()));
            }
        });

    }
}
