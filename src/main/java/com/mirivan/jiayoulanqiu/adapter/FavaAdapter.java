/*
 * Shows each favourite ListBean as one item_detail row: BaseQuickAdapter inflates the layout and
 * calls convert for every bound position, which writes the title into tvContent and the newstime
 * string, unchanged, into tvTime.
 */
package com.mirivan.jiayoulanqiu.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirivan.jiayoulanqiu.R;
import com.mirivan.jiayoulanqiu.beans.FavaEntity;

import java.util.List;

public class FavaAdapter extends BaseQuickAdapter<FavaEntity.InfoBean.ListBean, BaseViewHolder> {

    public FavaAdapter(List<FavaEntity.InfoBean.ListBean> data) {
        super(R.layout.item_detail,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavaEntity.InfoBean.ListBean item) {

        helper.setText(R.id.tvContent,item.getTitle());
        helper.setText(R.id.tvTime,item.getNewstime());
    }

    @Override
    public void setEmptyView(View emptyView) {
        super.setEmptyView(emptyView);
    }


}
