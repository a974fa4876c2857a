/*
 * Backs a list of per-player season figures taken from FootballLineupThisMatchData: starts over
 * substitute entries, minutes played, goals with penalties, and assists. It uses the same
 * recycling as the other list adapters, inflating a row once and keeping its ViewHolder in the
 * tag. Every field is rebound on each getView call.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennovik.android1.baselib.api.data.FootballLineupThisMatchData;
import com.fennovik.android1.score.R;

import java.util.List;

public class FootballLineUpSeasonsContentAdapter extends BaseAdapter {

    /**
     * 列表数据信息
     */
    private List<FootballLineupThisMatchData> items;
    /**
     * 上下文内容信息
     */
    private Context context;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param items   列表数据
     */
    public FootballLineUpSeasonsContentAdapter(Context context, List<FootballLineupThisMatchData> items) {
        this.context = context;
        // Held by reference and must be non-null, since getCount reads its size directly.
        this.items = items;
    }


    /**
     * 获取列表item数据源信息
     *
     * @param position 数据的下标
     * @return FootballLineupThisMatchData model  详情
     */
    @Override
    public FootballLineupThisMatchData getItem(int position) {
        // There is no bounds check, so a position outside the list throws from List.get and
        // callers must stay below getCount.
        return items.get(position);
    }

    /**
     * 获取列表长度
     *
     * @return int 列表长度
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * 这个对应的item视图的索引
     *
     * @param position 数据的下标
     * @return long 行id
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取列表的视图回调函数
     *
     * @param position    下标
     * @param convertView 缓存视图
     * @param parent      父列表
     * @return View 列表视图
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.z_mg, parent, false);
            ViewHolder vHolder = new ViewHolder(convertView);
            // 将viewHolder存入convertView提高复用
            convertView.setTag(vHolder);
        }
        // 代表已经调用过new ViewHolder(convertView)，设置过viewholder
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // viewHolder设置对应position的数据
        FootballLineupThisMatchData item = getItem(position);

        // Starts and substitute entries share one cell, e.g. 10 starts and 2 entries read "10/2".
        viewHolder.startSubstituteView.setText(item.startingNum + "/" + item.subsUp);
        // Minutes get a trailing apostrophe, e.g. 90 becomes "90'".
        viewHolder.timeLengthView.setText(item.playTime + "'");
        // Penalties are appended only when above zero: 3 goals with 1 penalty read "3/1", and 3
        // goals with none read "3".
        viewHolder.goalPenaltyView.setText(item.penalties > 0 ? item.goal + "/" + item.penalties : item.goal + "");
        // Assists are shown as stored, with no dash for empty values, unlike the match-level
        // adapter.
        viewHolder.assistsView.setText(item.assists);

        return convertView;
    }


    /**
     * 视图容器结构体
     */
    public class ViewHolder {

        /**
         * 首发替补
         */
        public TextView startSubstituteView;

        /**
         * 时长
         */
        public TextView timeLengthView;

        /**
         * 进球点球
         */
        public TextView goalPenaltyView;

        /**
         * 助攻
         */
        public TextView assistsView;

        /**
         * ViewHolder构造函数
         *
         * @param view 行视图View
         */
        public ViewHolder(View view) {
            startSubstituteView = view.findViewById(R.id.tv_football_player_start_substitute);
            timeLengthView = view.findViewById(R.id.tv_football_player_time_length);
            goalPenaltyView = view.findViewById(R.id.tv_football_player_goal_penalty);
            assistsView = view.findViewById(R.id.tv_football_player_assists);
        }

    }
}
