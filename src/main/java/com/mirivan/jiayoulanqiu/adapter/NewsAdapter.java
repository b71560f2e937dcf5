/*
 * Feeds a RecyclerView from a list of News: onCreateViewHolder inflates item_news, MyViewHolder
 * looks up the views once, and onBindViewHolder fills in the title and time for each position. A
 * click on a row is passed to the listener given at construction, together with the position the
 * row was bound at.
 */
package com.mirivan.jiayoulanqiu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirivan.jiayoulanqiu.R;
import com.mirivan.jiayoulanqiu.beans.News;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.MyViewHolder> {
    public Context mContext;
    private List<News> newsList = new ArrayList<>();
    MyItemClickListener longClickListener;

    public NewsAdapter(Context mContext, List<News> mList, MyItemClickListener longClickListener) {
        this.mContext = mContext;
        // Keeps the caller's list reference, so the initial empty list is replaced, and later
        // changes to the caller's list show up once the adapter is notified.
        this.newsList = mList;
        this.longClickListener = longClickListener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_news, parent, false);
        MyViewHolder mVH = new MyViewHolder(view);
        return mVH;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        News bean = newsList.get(position);
        holder.tv_1.setText(bean.getNewsTitle());
        holder.tv_2.setText(bean.getNewsTime() + "发布");
        // With a null listener no click handler is ever set, so the rows do not respond to clicks.
        if (longClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    longClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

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
     *
     */
    public interface MyItemClickListener {
        /**
         * position is the adapter position captured when the row was last bound.
         */
        public void onItemClick(View view, int postion);
    }
}
