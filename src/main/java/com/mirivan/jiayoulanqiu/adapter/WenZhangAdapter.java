/*
 * RecyclerView adapter over a list of MyPostEntity.InfoBean.ListBean that the caller supplies. The
 * adapter keeps a reference to the caller's list rather than a copy, so the caller changes that
 * list and then notifies the adapter. Each bind fills the title, the formatted time and a network
 * picture. It also sets a click listener that passes the bound position to MyItemClickListener.
 */
package com.mirivan.jiayoulanqiu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mygeneral.utils.DateFormatUtils;
import com.mirivan.jiayoulanqiu.R;
import com.mirivan.jiayoulanqiu.beans.MyPostEntity;
import com.mirivan.jiayoulanqiu.utils.ImageLoader;

import java.util.List;

/**
 * Lists articles in item_detail rows with title, time and picture, and forwards row clicks.
 */
public class WenZhangAdapter extends RecyclerView.Adapter<WenZhangAdapter.MyViewHolder> {
    public Context mContext;
    /**
     * This is the caller's list itself; getItemCount and onBindViewHolder read it directly.
     */
    public List<MyPostEntity.InfoBean.ListBean> mDatas;
    /**
     * Despite its name, this listener receives ordinary clicks, which are wired in
     * onBindViewHolder.
     */
    MyItemClickListener longClickListener;

    public WenZhangAdapter(Context mContext, List<MyPostEntity.InfoBean.ListBean> mDatas, MyItemClickListener longClickListener) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.longClickListener = longClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_detail, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        MyPostEntity.InfoBean.ListBean bean = mDatas.get(position);
        holder.tv_1.setText(bean.getTitle());
        // newstime must be a string of digits. Long.parseLong throws NumberFormatException for
        // null or non-numeric text. The parsed long goes directly to
        // DateFormatUtils.formatWithMDHm.
        holder.tv_2.setText(DateFormatUtils.formatWithMDHm(Long.parseLong(bean.getNewstime())));
        ImageLoader.LoaderNet(mContext, bean.getTitlepic(), holder.img);
        // Each bind sets a new listener, which replaces the one from the row this view showed
        // before. The listener captures the position as it was at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                longClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Caches the title, time and image views so that each bind avoids calling findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_1, tv_2;
        private ImageView img;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_1 = (TextView) itemView.findViewById(R.id.tvContent);
            tv_2 = (TextView) itemView.findViewById(R.id.tvTime);
            img = (ImageView) itemView.findViewById(R.id.ivImg);
        }
    }

    /**
     * 自定义接口，用于回调条目点击事件
     */
    public interface MyItemClickListener {
        /**
         * The position passed here is the one captured in onBindViewHolder, which the caller uses
         * as an index into its own list.
         */
        public void onItemClick(View view, int postion);
    }
}
