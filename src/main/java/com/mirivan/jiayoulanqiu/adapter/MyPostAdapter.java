/*
 * Binds each post ListBean to an item_detail row through BaseQuickAdapter, writing the title as is
 * and the newstime as a formatted date.
 */
package com.mirivan.jiayoulanqiu.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mygeneral.utils.DateFormatUtils;
import com.mirivan.jiayoulanqiu.R;
import com.mirivan.jiayoulanqiu.beans.MyPostEntity;

import java.util.List;

public class MyPostAdapter extends BaseQuickAdapter<MyPostEntity.InfoBean.ListBean, BaseViewHolder> {

    public MyPostAdapter(List<MyPostEntity.InfoBean.ListBean> data) {
        super(R.layout.item_detail,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPostEntity.InfoBean.ListBean item) {

        helper.setText(R.id.tvContent,item.getTitle());
        // newstime must be a base-10 integer string; null or any other text makes Long.parseLong
        // throw NumberFormatException during binding.
        helper.setText(R.id.tvTime, DateFormatUtils.formatWithMDHm(Long.parseLong(item.getNewstime())));
    }

    @Override
    public void setEmptyView(View emptyView) {
        super.setEmptyView(emptyView);
    }


}
