/*
 * Shows a pull-to-refresh list of posts for one fixed classid, fetched from the server, and opens
 * a tapped post in DetailActivity. onCreate builds the views, then autoRefresh(true) turns on the
 * spinner and runs onRefresh with TOP, which clears mDatas and calls initData. initData posts
 * enews=list with the classid, appends the parsed list to mDatas and sets tv_ts to a loading,
 * empty or error message. Both of its callbacks stop the spinner. mDatas is shared with
 * WenZhangAdapter, so each change to it is followed by notifyDataSetChanged.
 */
package com.mirivan.jiayoulanqiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mygeneral.utils.AsyncHttpClientUtil;
import com.mygeneral.utils.GsonUtil;
import com.mygeneral.utils.RecyclerViewDecoration;
import com.mygeneral.utils.StausCodeUtil;
import com.mygeneral.utils.ToastUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.mirivan.jiayoulanqiu.R;
import com.mirivan.jiayoulanqiu.adapter.WenZhangAdapter;
import com.mirivan.jiayoulanqiu.beans.MyPostEntity;
import com.mirivan.jiayoulanqiu.utils.DataServer;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SJnewsActivity extends AppCompatActivity implements SwipyRefreshLayout.OnRefreshListener, View.OnClickListener {
    SwipyRefreshLayout mSwipyRefreshLayout;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    /**
     * The same list instance is handed to WenZhangAdapter and is only changed in place with clear
     * and addAll, never replaced, so the adapter always sees the current items.
     */
    List<MyPostEntity.InfoBean.ListBean> mDatas = new ArrayList<>();
    TextView tv_ts;
    /**
     * page decides how a failed request is shown: when it is 1 the status text goes into tv_ts,
     * and any other value only shows a toast.
     */
    int page = 1;
    /**
     * A bottom pull loads more only while mDatas.size() is less than num.
     */
    int num = 0;
    /**
     * Sent as the classid request parameter on every fetch.
     */
    String classid = "270";
    /**
     * Starts the screen with no extras; everything it loads comes from the fields above.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, SJnewsActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjnews);
        initUI();
        autoRefresh(true);
    }
    private void initUI() {
        findViewById(R.id.img_back).setOnClickListener(this);
        tv_ts = (TextView) findViewById(R.id.tv_ts);
        mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.srl_refresh);
        mSwipyRefreshLayout.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        // The click position indexes mDatas directly, which holds because the adapter was built on
        // that same list.
        mAdapter = new WenZhangAdapter(this, mDatas, new WenZhangAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                MyPostEntity.InfoBean.ListBean bean = mDatas.get(postion);
                DetailActivity.start(SJnewsActivity.this, bean.getTitle(), bean.getTitlepic(), bean.getClassid(),bean.getSid());
            }
        });
        // A one-column vertical grid lays the items out as a plain vertical list.
        GridLayoutManager lm = new GridLayoutManager(this, 1);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(lm);
        mRecyclerView.addItemDecoration(new RecyclerViewDecoration(this, LinearLayoutManager.VERTICAL, 2, 0xffebebeb));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Starts one asynchronous POST and returns at once; the handler below updates the views later,
     * so initUI must already have set tv_ts and mAdapter, as onCreate ensures.
     */
    public void initData() {
        tv_ts.setVisibility(View.VISIBLE);
        tv_ts.setText("正在加载。。。");
        RequestParams params = new RequestParams();
        params.put("enews", "list");
        params.put("classid", classid);
        AsyncHttpClientUtil.getInstance().post(DataServer.URL_BASE0 + DataServer.URL_HOMELIST, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The spinner change goes through post so it runs on the view's message queue,
                // after the autoRefresh post that turned it on.
                mSwipyRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipyRefreshLayout.setRefreshing(false);
                    }
                });
                // The bytes are decoded with the platform default charset.
                String json = new String(responseBody);
                Log.e("SJnewsActivity",json);
                // Any exception while parsing or appending leaves the list as it was and shows an
                // error with a pull-to-retry hint in tv_ts.
                try {
                    MyPostEntity.InfoBean baseBean = GsonUtil.buildGson().fromJson(json, MyPostEntity.InfoBean.class);
                    List<MyPostEntity.InfoBean.ListBean> listBeen= baseBean.getList();
                    // If the parsed list is null this throws, and the catch below handles it.
                    mDatas.addAll(listBeen);
                    mAdapter.notifyDataSetChanged();
                    // Checked after appending, so on a top refresh a server list with 0 items
                    // leaves 0 after clear plus 0 new, and the no-data message is shown.
                    if (mDatas.size() == 0) {
                        tv_ts.setVisibility(View.VISIBLE);
                        tv_ts.setText("没数据");
                    } else {
                        tv_ts.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    tv_ts.setText("数据错误\n下拉重新加载");
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                mSwipyRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipyRefreshLayout.setRefreshing(false);
                    }
                });
                if (page == 1) {
                    tv_ts.setVisibility(View.VISIBLE);
                    tv_ts.setText(StausCodeUtil.getStausCode(statusCode) + "\n加载失败\n下拉重新加载");
                } else {
                    ToastUtil.onFailure(SJnewsActivity.this, statusCode);
                }
            }
        });
    }

    /**
     * b picks the direction: true acts like a top pull that reloads from scratch, and false like a
     * bottom pull that loads more. The spinner is turned on here because onRefresh, when called
     * directly, never touches it.
     */
    private void autoRefresh(final boolean b) {
        mSwipyRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipyRefreshLayout.setRefreshing(true);
            }
        });
        if (b) {
            onRefresh(SwipyRefreshLayoutDirection.TOP);
        } else {
            onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        }
    }

    /**
     * Called by the layout on a swipe and by autoRefresh. TOP resets page to 1 and empties mDatas
     * before fetching, so the response replaces the list instead of extending it. BOTTOM fetches
     * only while mDatas.size() is less than num. Otherwise it shows the no-more-data toast and
     * stops the spinner itself, since no request will.
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            mDatas.clear();
            // Notified right after clear so the RecyclerView does not keep showing rows for
            // removed items while the request is in flight.
            mAdapter.notifyDataSetChanged();
            initData();
        } else if (mDatas.size() < num) {
                initData();
        } else {
            ToastUtil.toastShow(this, "没有更多数据了");
            mSwipyRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
