/*
 * Builds a fixed two-column grid of categories from the LConstant.VName01 and VID01 arrays, paired
 * with local drawables. It also wires three header views to screens or a share action. Everything
 * is set up once in initUI when the view is first inflated. loadData does nothing because no data
 * is fetched, and a tapped grid item passes only its position to FLStudyActivity.
 */
package com.mirivan.jiayoulanqiu.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mygeneral.base.BaseFragment;
import com.mygeneral.utils.RecyclerViewDecoration;
import com.mirivan.jiayoulanqiu.R;
import com.mirivan.jiayoulanqiu.activity.FLStudyActivity;
import com.mirivan.jiayoulanqiu.activity.HomeWeb01;
import com.mirivan.jiayoulanqiu.adapter.WenZhangAdapter02;
import com.mirivan.jiayoulanqiu.beans.LConstant;
import com.mirivan.jiayoulanqiu.beans.SaiJiBean;
import com.mirivan.jiayoulanqiu.utils.LocalShare;

import java.util.ArrayList;
import java.util.List;

public class WenZhangFragment00 extends BaseFragment implements View.OnClickListener {
    private View view;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    List<SaiJiBean> mDatas = new ArrayList<>();
    private TextView tv_scroll;

    /**
     * Read by index alongside LConstant.VName01, so that array must not hold more than these eight
     * entries or initUI goes out of bounds.
     */
    private int[] imgID={R.mipmap.sj00,R.mipmap.sj01,R.mipmap.sj02,R.mipmap.sjnew,R.mipmap.sj05,
            R.mipmap.ic_lbjx,R.mipmap.ic_cqjx,R.mipmap.ic_ttjx};

    public static WenZhangFragment00 newInstance() {
        Bundle bundle = new Bundle();
        WenZhangFragment00 vedioFragment = new WenZhangFragment00();
        vedioFragment.setArguments(bundle);
        return vedioFragment;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected View initViews(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initUI runs only on the first inflation, and later calls hand back the kept view
        // unchanged.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_wenzhang00, container, false);
            initUI();
        }
        return view;
    }

    private void initUI() {
        // Clearing keeps the list from doubling if initUI runs a second time on the same instance.
        mDatas.clear();
        // Entry i pairs name i, id i and drawable i; for example index 3 gets the fourth name, the
        // fourth id and the sjnew drawable.
        for (int i = 0; i < LConstant.VName01.length; i++) {
            mDatas.add(new SaiJiBean(LConstant.VName01[i], LConstant.VID01[i],imgID[i]));
        }
        tv_scroll = (TextView) view.findViewById(R.id.tv_scroll);

        // All three header views share this fragment's onClick, which tells them apart by view id.
        view.findViewById(R.id.rel_kebi).setOnClickListener(this);
        view.findViewById(R.id.tv_lmstudy).setOnClickListener(this);
        view.findViewById(R.id.tv_share).setOnClickListener(this);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        mAdapter = new WenZhangAdapter02(getActivity(), mDatas, new WenZhangAdapter02.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                FLStudyActivity.start(getContext(),postion);
            }
        });
        // Two spans give a vertical grid with two items per row.
        GridLayoutManager lm = new GridLayoutManager(getActivity(), 2);
        lm.setOrientation(GridLayoutManager.VERTICAL);// 或HORIZONTAL，水平方向的
        mRecyclerView.setLayoutManager(lm);
        mRecyclerView.addItemDecoration(new RecyclerViewDecoration(getActivity(), GridLayoutManager.VERTICAL, 2, 0xffebebeb));// 这是分类线
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View view) {
        // Two of the views open HomeWeb01 with different integer arguments, 0 and 2, and the share
        // view calls LocalShare.haopin; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.tv_lmstudy:
                HomeWeb01.start(getContext(), 0);
                break;
            case R.id.tv_share:
                LocalShare.haopin(getContext());
                break;
            case R.id.rel_kebi:
                HomeWeb01.start(getContext(),2);
                break;
        }
    }
}
