/*
 * Shows a list of integer achievement values as icons. Each value is resolved to a drawable by
 * MatchUtil.getSmallAchieveIcon, together with the achievement type fixed at construction, so
 * every item in one adapter shares that type.
 */
package com.fennovik.android1.match.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.util.MatchUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 展示成就
 */
public class MatchAchieveRcvAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * Passed along with each item to the icon lookup; it is set only in the constructor.
     */
    private int achieveType;

    public MatchAchieveRcvAdapter(int achieveType, List<Integer> data) {
        super(R.layout.g_z, data);
        this.achieveType = achieveType;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Integer item, int position) {
        ImageView iv = helper.getView(R.id.iv_item_achieve);
        int resId = MatchUtil.getSmallAchieveIcon(achieveType, item);
       // A zero or negative id clears the view.
       if (resId > 0){
           iv.setImageResource(resId);
       } else {
           // Clearing is needed so that a recycled row does not keep the icon of an earlier item.
           iv.setImageDrawable(null);
       }
    }
}
