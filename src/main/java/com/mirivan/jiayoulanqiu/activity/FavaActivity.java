/*
 * Shows a paged list fetched with DataServer.requestFavaList and opens a detail screen for a
 * tapped entry. onCreate binds views with ButterKnife, sets up the toolbar and adapter, then loads
 * page 1. loadData sends mPager, appends each returned page to the adapter and reports the
 * load-more result; onLoadMoreRequested advances the page and onRefresh resets to page 1 and
 * empties the adapter. A page with fewer than ten items ends further loading.
 */
package com.mirivan.jiayoulanqiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mygeneral.utils.GsonUtil;
import com.mygeneral.utils.ToastUtil;
import com.mirivan.jiayoulanqiu.R;
import com.mirivan.jiayoulanqiu.adapter.FavaAdapter;
import com.mirivan.jiayoulanqiu.beans.FavaEntity;
import com.mirivan.jiayoulanqiu.utils.CallBack;
import com.mirivan.jiayoulanqiu.utils.DataServer;
import com.mirivan.jiayoulanqiu.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class FavaActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.rvFava)
    RecyclerView mRvFava;
    @Bind(R.id.sltFava)
    SwipeRefreshLayout mSltFava;

    /**
     * Starts as the adapter's backing list, but loadData then points it at each new page's list
     * alone; the full loaded data is reached through the adapter's getData().
     */
    private List<FavaEntity.InfoBean.ListBean> mDataList = new ArrayList<>();
    private FavaAdapter mFavaAdapter;
    /**
     * Reset to 1 on refresh, incremented before each load-more request and given back when that
     * request fails.
     */
    private int mPager = 1;
    /**
     * Size of the last page received, which onLoadMoreRequested uses to decide whether another
     * page exists.
     */
    private int mLoadMoreListSize;
    private LoadingView mLoadingView;

    public static void start(Context context) {
        Intent starter = new Intent(context, FavaActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fava);
        ButterKnife.bind(this);
        initToolBar();
        mLoadingView = new LoadingView(this);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        mRvFava.setLayoutManager(lm);
        mSltFava.setOnRefreshListener(this);
        initAdapter();
        loadData();
    }

    /**
     * 请求数据
     */
    private void loadData() {
        mLoadingView.show();
        // The page number is sent as a string; the loading view is dismissed in both callbacks.
        DataServer.requestFavaList(this, mPager + "", new CallBack() {
            @Override
            public void onSuccess(byte[] responseBody) {
                mLoadingView.dismiss();

                String data = new String(responseBody);
                // Gson maps the whole body onto FavaEntity; zt 1 carries the list, zt 0 carries a
                // message in text, and any other value only dismisses the loading view.
                FavaEntity favaEntity = GsonUtil.buildGson().fromJson(data, FavaEntity.class);

                if (favaEntity.getZt() == 1) {
                    mDataList = favaEntity.getInfo().getList();

                    if (mDataList != null) {
                        mLoadMoreListSize = mDataList.size();
                        // addData appends to the adapter's own data, so pages accumulate even
                        // though mDataList now holds only this page.
                        mFavaAdapter.addData(mDataList);
                        mFavaAdapter.loadMoreComplete();
                    } else {
                        // A successful reply with no list tells the adapter there is nothing more
                        // to load.
                        mFavaAdapter.loadMoreEnd();
                    }

                } else if (favaEntity.getZt() == 0) {
                    ToastUtil.toastShow(FavaActivity.this, favaEntity.getText());
                }
            }

            @Override
            public void onFailure(byte[] responseBody, Throwable error) {
                mLoadingView.dismiss();
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (mPager > 1) {
                    mPager--;
                }
                mFavaAdapter.loadMoreFail();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Glide.with(getApplicationContext()).pauseRequests();
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // The null guard means setup runs once, so the listeners and the empty view are attached a
        // single time.
        if (mFavaAdapter == null) {
            mFavaAdapter = new FavaAdapter(mDataList);
            mFavaAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);

            mFavaAdapter.setOnLoadMoreListener(this, mRvFava);

            mRvFava.setAdapter(mFavaAdapter);

            mFavaAdapter.setEmptyView(R.layout.layout_empty);
            // The empty view's refresh button takes the same path as a pull-to-refresh.
            mFavaAdapter.getEmptyView().findViewById(R.id.btnRefush).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRefresh();
                }
            });

            mFavaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads from getData() rather than mDataList, because the adapter holds every
                    // loaded page while mDataList holds only the latest.
                    FavaEntity.InfoBean.ListBean bean = mFavaAdapter.getData().get(position);
                    DetailActivity.start(FavaActivity.this, bean.getTitle(), bean.getTitlepic(), bean.getClassid(), bean.getSid());
                }
            });
        }
    }

    private void initToolBar() {
        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onRefresh() {
        mPager = 1;
        // Clearing in place and going back to page 1 means the reply refills the list from the
        // start; the swipe spinner is stopped at once and the loading view covers the wait.
        mFavaAdapter.getData().clear();
        loadData();
        mFavaAdapter.notifyDataSetChanged();
        mSltFava.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Ten items make a full page: after a 7-item page mLoadMoreListSize is 7 and loading ends;
        // after a 10-item page mPager goes from 1 to 2 and that page is requested. When mDataList
        // is null the check falls through and another page is requested.
        if (mLoadMoreListSize != 10 && mDataList != null) {//说明每页10条，当返回不足10条的时候判断加载结束
            mFavaAdapter.loadMoreEnd();
        } else {
            mPager++;
            loadData();
        }

    }

}
