/*
 * Draws a single table row holding two groups of vertical bars, one for the host and one for the
 * guest. Each bar's height is a Bdan entry's share of its total. update() normalises the input so
 * that columns is either empty or exactly two lists, and getCount reports one row only when both
 * are present. getView then binds list 0 into the host layout and list 1 into the guest layout
 * through bindColumn. The maximum and minimum bar heights are read once from dimension resources
 * when the view is first inflated.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovik.android1.baselib.api.entity.Bdan;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.widget.BaseTableAdapter;
import com.fennovik.android1.score.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 波胆图片
 */

public class AnaBdanAdapterTop extends BaseTableAdapter {
    // key [0]-主队统计数， [1]-客队统计数
    private List<List<Bdan>> columns;

    /**
     * Pixel height of a bar whose share is 1.0. It is loaded on first inflation and kept
     * afterwards.
     */
    private float barMaxHeight = 0;

    /**
     * Floor height for bars whose computed height is zero.
     */
    private float barMinHeight = 0;

    @Override
    public int getCount() {
        // A non-empty outer list always holds exactly two entries here, because update() clears
        // any other size. That keeps getView's reads of index 0 and 1 in range.
        return columns == null || columns.isEmpty() ? 0 : 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Fills one child layout per score slot. Slots past the end of dataSet, or holding a null
     * entry, show the "0-0" / "0场" placeholder in the draw colour and get the minimum bar height.
     */
    private void bindColumn(ViewGroup parent, List<Bdan> dataSet, boolean isHost) {
        // The slot count comes from the layout's children, not from dataSet. Entries beyond the
        // child count are never shown.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View columnLayout = parent.getChildAt(i);
            ImageView img = columnLayout.findViewById(R.id.iv_ana_hot_score_to_pro);
            TextView score = columnLayout.findViewById(R.id.tv_ana_hot_score_to_score);
            TextView times = columnLayout.findViewById(R.id.tv_ana_hot_score_to_session);
            if(isHost){
                img.setBackgroundResource(R.drawable.bg_bdan_top_host_bar);
            } else {
                img.setBackgroundResource(R.drawable.bg_bdan_top_guest_bar);
            }
            // Height is reset to 0 first so a recycled view does not keep its previous height.
            // Zero later also acts as the signal to apply the minimum height.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
            layoutParams.height = 0;
            if (dataSet != null && i < dataSet.size()) {
                Bdan bean = dataSet.get(i);
                if(bean != null){
                    score.setText(bean.getScores());
                    times.setText(bean.getTimes() + AppUtils.getString(R.string.unit_match_count));
                    //占比
                    float pro = StringParser.parseFloat(bean.getTimes()) / bean.getTotal();
                    // The score text gets one colour when the host scored more, another when the
                    // guest did, and the draw colour when level.
                    if(bean.getHostScore() > bean.getGuestScore()){
                        score.setTextColor(0xFFFF4343);
                    } else if(bean.getHostScore() < bean.getGuestScore()){
                        score.setTextColor(0xFF4185FF);
                    } else {
                        score.setTextColor(0xFF009900);
                    }
                    layoutParams.height = (int)(barMaxHeight * pro);
                } else {
                    score.setText("0-0");
                    times.setText("0场");
                    score.setTextColor(0xFF009900);
                }

            } else {
                score.setText("0-0");
                times.setText("0场");
                score.setTextColor(0xFF009900);
            }

            // This catches placeholders and any share small enough to truncate to zero. For
            // example, 0.004 of 210px gives 0, which is then raised to the minimum height.
            if(layoutParams.height == 0){
                layoutParams.height = (int)(barMinHeight);
            }
            img.setLayoutParams(layoutParams);

        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ana_bdan_top, parent, false);
            // These zero checks mean each resource read happens once per adapter instance.
            if(barMaxHeight == 0){
                barMaxHeight = parent.getContext().getResources().getDimension(R.dimen.dp_70);
            }
            if(barMinHeight == 0){
                barMinHeight = parent.getContext().getResources().getDimension(R.dimen.dp_10);
            }
        }
        LinearLayout hostLayout = convertView.findViewById(R.id.layout_host);
        LinearLayout guestLayout = convertView.findViewById(R.id.layout_guest);

        bindColumn(hostLayout, columns.get(0), true);
        bindColumn(guestLayout, columns.get(1), false);
        return convertView;
    }

    public void update(List<List<Bdan>> columns) {
        this.columns = columns == null ? new ArrayList<>() : columns;
        // An outer list whose inner lists are all null or empty collapses to a new empty list, so
        // getCount reports zero rows.
        boolean contentIsEmpty = true;
        for(List<Bdan> list : this.columns){
            if(list != null && !list.isEmpty()){
                contentIsEmpty = false;
                break;
            }
        }
        if(contentIsEmpty){
            this.columns = new ArrayList<>();
        }

        // Any size other than two (host and guest) is cleared. clear() empties the caller's own
        // list, because it is held by reference.
        if(this.columns.size() != 2){
            if(!this.columns.isEmpty()){
                this.columns.clear();
            }
        }
        notifyDataSetChanged();
    }
}
