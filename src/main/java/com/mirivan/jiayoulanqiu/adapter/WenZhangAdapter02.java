/*
 * RecyclerView adapter for a list of SaiJiBean tiles supplied by the caller; it keeps a reference
 * to that list, not a copy. Each bind shows the tile's name and loads its icon from a resource id
 * through ImageLoader.LoaderRID. A tap passes the bound position to MyItemClickListener, and the
 * caller decides what that position opens.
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
import com.mirivan.jiayoulanqiu.beans.SaiJiBean;
import com.mirivan.jiayoulanqiu.utils.ImageLoader;

import java.util.List;

/**
 * The home menu's tiles: a local icon and the category name; a tap reports the tile's position.
 */
public class WenZhangAdapter02 extends RecyclerView.Adapter<WenZhangAdapter02.MyViewHolder> {
    public Context mContext;
    /**
     * The caller's list; the order of its entries is the order of the tiles and the positions
     * reported on a tap.
     */
    public List<SaiJiBean> mDatas;
    /**
     * Despite its name, this listener receives ordinary clicks, which are set in onBindViewHolder.
     */
    MyItemClickListener longClickListener;

    public WenZhangAdapter02(Context mContext, List<SaiJiBean> mDatas, MyItemClickListener longClickListener) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.longClickListener = longClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wenzhang02, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        SaiJiBean bean = mDatas.get(position);
        holder.tv_1.setText(bean.getName());
        // getImgID is an int resource id, not a URL, so the icon comes from the app's own
        // resources.
        ImageLoader.LoaderRID(mContext, bean.getImgID(), holder.img);
        // A listener is set again on every bind, capturing the position at bind time.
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
     * Holds the two views of a tile, looked up once when the holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_1;
        private ImageView img;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_1 = (TextView) itemView.findViewById(R.id.tvContent);
            img = (ImageView) itemView.findViewById(R.id.ivImg);
        }
    }

    /**
     * 自定义接口，用于回调条目点击事件
     */
    public interface MyItemClickListener {
        /**
         * Receives the clicked view and the bound position.
         */
        public void onItemClick(View view, int postion);
    }
}
