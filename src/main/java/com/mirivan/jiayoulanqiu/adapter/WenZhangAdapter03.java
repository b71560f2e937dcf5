/*
 * Shows BasketballModel videos in a RecyclerView: each item_wenzhang03 row gets the title, a
 * formatted creation time, a labelled play length and a cover image loaded from the network. A
 * click is passed, with the bound position, to the listener given in the constructor; a null
 * listener sets no click handler.
 */
package com.mirivan.jiayoulanqiu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mygeneral.utils.DateFormatUtils;
import com.mirivan.jiayoulanqiu.R;
import com.mirivan.jiayoulanqiu.beans.BasketballModel;
import com.mirivan.jiayoulanqiu.utils.ImageLoader;

import java.util.List;

public class WenZhangAdapter03 extends RecyclerView.Adapter<WenZhangAdapter03.MyViewHolder> {
    public Context mContext;
    public List<BasketballModel> mDatas;
    MyItemClickListener longClickListener;

    public WenZhangAdapter03(Context mContext, List<BasketballModel> mDatas, MyItemClickListener longClickListener) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.longClickListener = longClickListener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wenzhang03, parent, false);
        MyViewHolder mVH = new MyViewHolder(view);
        return mVH;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
       BasketballModel bean = mDatas.get(position);
       // A null entry binds nothing, leaving whatever the recycled row last showed.
       if(bean != null){
           // Each text is cleared when the item has no value for it, because rows are recycled.
           if(!TextUtils.isEmpty(bean.getTitle())){
               holder.tv_1.setText(bean.getTitle());
           } else {
               holder.tv_1.setText("");
           }
           BasketballModel.CreatedBean created = bean.getCreated();
           if(created != null){
               // sec is turned into its decimal string by concatenation and handed to
               // DateFormatUtils.format with a year-month-day, hour:minute pattern.
               holder.tv_2.setText(DateFormatUtils.format(""+created.getSec(), "yyyy年MM月dd日 HH:mm"));
           } else {
               holder.tv_2.setText("");
           }
           if(!TextUtils.isEmpty(bean.getLength())){
               // The length string follows a fixed label directly, so a length of "3:20" shows the
               // label and then "3:20".
               holder.tv_playtime.setText("视频播放时长"+bean.getLength());
           } else {
               holder.tv_playtime.setText("");
           }
           String titlepic = bean.getCover();
           // An empty or null cover hides the image with GONE, which also removes its space;
           // otherwise the image is made visible again before the network load.
           if (!TextUtils.isEmpty(titlepic)) {
               holder.img.setVisibility(View.VISIBLE);
               ImageLoader.LoaderNet(mContext, titlepic, holder.img);
           } else {
               holder.img.setVisibility(View.GONE);
           }

           if (longClickListener != null) {
               // A new listener is attached on every bind, replacing the one left from the row's
               // previous item.
               holder.itemView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       longClickListener.onItemClick(v, position);
                   }
               });
           }
       }
    }

    @Override
    public int getItemCount() {
        // A null mDatas makes this throw.
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_1, tv_2,tv_playtime;
        private ImageView img;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_1 = (TextView) itemView.findViewById(R.id.tvContent);
            tv_2 = (TextView) itemView.findViewById(R.id.tvTime);
            tv_playtime = (TextView) itemView.findViewById(R.id.tv_playtime);
            img = (ImageView) itemView.findViewById(R.id.ivImg);
        }
    }


    /**
     * 自定义接口，用于回调条目点击事件
     *
     */
    public interface MyItemClickListener {
        /**
         * Receives the clicked row view and its bound position.
         */
        public void onItemClick(View view, int postion);
    }
}
