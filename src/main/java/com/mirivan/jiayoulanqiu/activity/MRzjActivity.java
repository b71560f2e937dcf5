/*
 * Shows a two-column grid of posts fetched from DataServer for classid 272, with a status TextView
 * for the loading, empty and error states. A pull-down refresh clears the list and requests it
 * again. A pull-up requests more only when the list holds fewer than num items. Both paths go
 * through onRefresh into initData, whose callbacks append the parsed ListBean items to mDatas and
 * stop the spinner; tapping a cell opens DetailActivity for that post.
 */
package com.mirivan.jiayoulanqiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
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

public class MRzjActivity extends AppCompatActivity implements SwipyRefreshLayout.OnRefreshListener, View.OnClickListener {
    RecyclerView.Adapter mAdapter;
    SwipyRefreshLayout mSwipyRefreshLayout;
    RecyclerView mRecyclerView;
    TextView tv_ts;

    /**
     * Backing list handed to the adapter; every change to it is followed by notifyDataSetChanged,
     * and item clicks index into it by position.
     */
    List<MyPostEntity.InfoBean.ListBean> mDatas = new ArrayList<MyPostEntity.InfoBean.ListBean>();


    /**
     * Reset to 1 on a top refresh; initData's failure handler reads it to choose between the
     * status text and a toast.
     */
    int page = 1;
    /**
     * Upper bound for pull-up loading: more is requested only while mDatas.size() is below it.
     */
    int num = 0;
    /**
     * Sent as the classid request parameter, which selects the list the server returns.
     */
    String classid = "272";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrzj);
        initUI();
        // Starts the first load as a top refresh, so the spinner shows and the list is fetched
        // right away.
        autoRefresh(true);
    }

    /**
     * 启动Activity
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, MRzjActivity.class);
        mContext.startActivity(intent);
    }

    private void initUI() {
        findViewById(R.id.img_back).setOnClickListener(this);
        tv_ts = (TextView) findViewById(R.id.tv_ts);
        mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.srl_refresh);
        mSwipyRefreshLayout.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        mAdapter = new WenZhangAdapter(this, mDatas, new WenZhangAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                MyPostEntity.InfoBean.ListBean bean = mDatas.get(postion);
                DetailActivity.start(MRzjActivity.this,bean.getTitle(),bean.getTitlepic(),bean.getClassid(),bean.getSid());
            }
        });
        GridLayoutManager lm = new GridLayoutManager(this, 2);
        lm.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(lm);
        mRecyclerView.addItemDecoration(new RecyclerViewDecoration(this, GridLayoutManager.VERTICAL, 2, 0xffebebeb));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 获取数据
     */
    public void initData() {
        // The status text is shown before every request and hidden only once a non-empty list
        // arrives.
        tv_ts.setVisibility(View.VISIBLE);
        tv_ts.setText("正在加载。。。");
        RequestParams params = new RequestParams();
        params.put("enews", "list");
        params.put("classid", classid);
        AsyncHttpClientUtil.getInstance().post(DataServer.URL_BASE0 + DataServer.URL_HOMELIST, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                mSwipyRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipyRefreshLayout.setRefreshing(false);
                    }
                });
                String json = new String(responseBody);
                Log.e("SJnewsActivity", json);
                try {
                    // A null result or a null list makes getList or addAll throw; like a parse
                    // error, this is caught and reported as a data error while the status text
                    // stays visible.
                    MyPostEntity.InfoBean baseBean = GsonUtil.buildGson().fromJson(json, MyPostEntity.InfoBean.class);
                    List<MyPostEntity.InfoBean.ListBean> listBeen = baseBean.getList();
                    // Items are appended rather than replacing mDatas; a top refresh has already
                    // cleared it, so after a refresh the list holds only this reply.
                    mDatas.addAll(listBeen);
                    mAdapter.notifyDataSetChanged();
                    if (mDatas.size() == 0) {
                        tv_ts.setVisibility(View.VISIBLE);
                        tv_ts.setText("没数据");
                    } else
                        tv_ts.setVisibility(View.GONE);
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
                // On the first page a failure fills the status text with the status code; on later
                // pages the existing rows stay and a toast reports the code instead.
                if (page == 1) {
                    tv_ts.setVisibility(View.VISIBLE);
                    tv_ts.setText(StausCodeUtil.getStausCode(statusCode) + "\n加载失败\n下拉重新加载");
                } else {
                    ToastUtil.onFailure(MRzjActivity.this, statusCode);
                }
            }
        });
    }


    /**
     * 刷新
     *
     * @param b true 刷新 或者加载
     */
    private void autoRefresh(boolean b) {
        // The spinner is switched on through post, so it also works before the layout has been
        // measured, as when this is called from onCreate.
        mSwipyRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipyRefreshLayout.setRefreshing(true);
            }
        });
        if (b)
            onRefresh(SwipyRefreshLayoutDirection.TOP);
        else
            onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
    }


    /**
     * 刷新和加载更多
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
        // Clearing and notifying before the request removes stale rows at once, and the success
        // handler later appends to the now empty list.
        if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP) {//刷新
            page = 1;
            mDatas.clear();//清空原先数据
            mAdapter.notifyDataSetChanged();
            initData();
        } else {//判断是否可以进行加载
            // For example, with num 20 and 20 items loaded, 20 < 20 is false, so no request is
            // sent; the spinner is stopped here because no callback will stop it.
            if (mDatas.size() < num) {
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
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
