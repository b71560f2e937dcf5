/*
 * Lists ScoreBean results in a RecyclerView: each row, inflated from item_practise00, shows both
 * team names, both scores, and the result and state fields, each of the last two after a fixed
 * label.
 */
package com.mirivan.jiayoulanqiu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirivan.jiayoulanqiu.R;
import com.mirivan.jiayoulanqiu.beans.ScoreBean;

import java.util.List;

public class PractiseAdapter extends RecyclerView.Adapter<PractiseAdapter.MyViewHolder> {
    public Context mContext;
    /**
     * Held by reference and read directly in getItemCount and onBindViewHolder; a null list makes
     * getItemCount throw.
     */
    public List<ScoreBean> mList;

    public PractiseAdapter(Context mContext, List<ScoreBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.item_practise00, parent, false);
        return new PractiseAdapter.MyViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(PractiseAdapter.MyViewHolder holder, int position) {
        ScoreBean scoreBean = mList.get(position);

        // The two sides are joined with " : ", so Match1 "A" and Match2 "B" give "A : B". The
        // scores are joined the same way.
        holder.tv_team_name.setText(scoreBean.getMatch1() + " : " + scoreBean.getMatch2());
        holder.tv_de_score.setText(scoreBean.getMatch1Num() + " : " + scoreBean.getMatch2Num());
        // Each label is joined to its value by "==", so a MatchResult of "X" shows as the label,
        // then "==", then "X"; a null value appears as "null" through string concatenation.
        holder.tv_bi_score.setText("比分=="+scoreBean.getMatchResult());
        holder.tv_result.setText("比赛=="+scoreBean.getMatchState());

    }

    @Override
    public int getItemCount() {
        // The row count follows the list size at each call.
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_team_name, tv_de_score,tv_bi_score,tv_result;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Views are found once per holder, so binding does no lookups.
            tv_team_name = (TextView) itemView.findViewById(R.id.tv_team_name);
            tv_de_score = (TextView) itemView.findViewById(R.id.tv_de_score);
            tv_bi_score = (TextView) itemView.findViewById(R.id.tv_bi_score);
            tv_result = (TextView) itemView.findViewById(R.id.tv_result);
        }
    }

}
