/*
 * Backs a ListView-style list of player shirt numbers and names taken from
 * FootballLineupThisMatchData. getView inflates a row only when no recycled view is offered and
 * stores a ViewHolder in the view's tag. On every call it reads the tag back to fill the two text
 * fields.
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

public class FootballLineUpIndexAdapter extends BaseAdapter {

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
    public FootballLineUpIndexAdapter(Context context, List<FootballLineupThisMatchData> items) {
        this.context = context;
        // The list is held by reference and must not be null, because getCount and getItem read it
        // directly.
        this.items = items;
    }


    /**
     * 获取列表item数据源信息
     *
     * @param position 数据的下标
     * @return FootballLineupThisMatchData model  详情，下标越界时为null
     */
    @Override
    public FootballLineupThisMatchData getItem(int position) {
        // A position at or past the end gives null instead of an exception.
        if (position >= items.size()) {
            return null;
        }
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
        LayoutInflater inflater = LayoutInflater.from(context);
        // A recycled view already carries its ViewHolder in the tag, so the tag read that follows
        // works in both cases.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.z_mp, parent, false);
            ViewHolder vHolder = new ViewHolder(convertView);
            // 将viewHolder存入convertView提高复用
            convertView.setTag(vHolder);
        }
        // 代表已经调用过new ViewHolder(convertView)，设置过viewholder
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // viewHolder设置对应position的数据
        FootballLineupThisMatchData itemData = getItem(position);
        // A null item returns the row untouched, so a recycled view keeps the previous player's
        // text.
        if (itemData == null) { return convertView; }

        // Appending "" yields a String, so a null number shows as the text "null".
        viewHolder.numberView.setText(itemData.shirtNumber + "");
        viewHolder.nameView.setText(itemData.name);
        return convertView;
    }


    /**
     * 视图容器结构体
     */
    public class ViewHolder {

        /**
         * 球员号码
         */
        public TextView numberView;

        /**
         * 球员姓名
         */
        public TextView nameView;

        /**
         * ViewHolder构造函数
         *
         * @param view 行视图View
         */
        public ViewHolder(View view) {
            numberView = view.findViewById(R.id.tv_football_player_number); // 球员号码control
            nameView = view.findViewById(R.id.tv_football_player_name); // 球员姓名control
        }

    }
}
