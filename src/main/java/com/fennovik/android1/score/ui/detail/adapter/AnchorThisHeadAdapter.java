/*
 * Binds MatchLiveAnchor items into z_55 rows showing an avatar with an optional border, a status
 * label, a follow button, the name, fans and live count. The label text and indicator depend on
 * the adapter-wide status field, so one setStatus value applies to every row and only takes effect
 * on rows bound afterward. Taps on the status label and the follow button are registered as child
 * clicks for the owner to handle.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.anchor.MatchLiveAnchor;
import com.fennovik.android1.common.utils.NumberFormat;
import com.fennovik.android1.common.widget.ScoreDetailAnchorView;
import com.fennovik.android1.score.R;

import java.util.ArrayList;

public class AnchorThisHeadAdapter extends BaseQuickAdapter<MatchLiveAnchor, BaseViewHolder> {
    private String status;

    public AnchorThisHeadAdapter() {
        super(R.layout.z_55, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchLiveAnchor item, int position) {
        ScoreDetailAnchorView mImgHeader = holder.getView(R.id.iv_header);
        TextView mLivingStatus = holder.getView(R.id.iv_status);
        TextView mTvName = holder.getView(R.id.tv_name);
        TextView mTvC = holder.getView(R.id.tv_fans);
        TextView mTvHot = holder.getView(R.id.tv_hot);
        ImageView mIvDoodleIndicator = holder.getView(R.id.iv_living_status);
        //设置头像
        mImgHeader.setAnchor("" + item.getHeadImageUrl());
        //头像是否有呼吸灯
        mImgHeader.setBorderVisible(item.getMatchStatus().equals("1"));
        // getMatchStatus above must not be null. Status 3 shows a visible replay label with the
        // indicator hidden. Status 2 forces the border on regardless of match status. Any
        // unhandled value hides the indicator. Status 1 only changes the text, so label and
        // indicator visibility stay as a recycled row last left them.
        if ("3".equals(status)) {
            mLivingStatus.setVisibility(View.VISIBLE);
            //正在回放
            mLivingStatus.setText("回放");
            mIvDoodleIndicator.setVisibility(View.GONE);
        } else if ("1".equals(status)) {
            //预约中
            mLivingStatus.setText("预约");

        } else if ("2".equals(status)) {
            mImgHeader.setBorderVisible(true);
            //观看直播中
            mLivingStatus.setText("观看");
            //正常显示
            mIvDoodleIndicator.setVisibility(View.VISIBLE);
            mImgHeader.setBorderVisible(true);
        } else {
            mLivingStatus.setText("预约");
            mIvDoodleIndicator.setVisibility(View.GONE);
        }

        // An isFocused value of 1 gives the muted followed style; any other value shows the follow
        // prompt.
        if (item.getIsFocused() == 1) {
            holder.setBackgroundRes(R.id.iv_attention, R.color.transparent).setText(R.id.iv_attention, "已关注").setTextColor(R.id.iv_attention, Color.parseColor("#9BA7BD"));
        } else {
            holder.setBackgroundRes(R.id.iv_attention, R.drawable.t_yg).setTextColor(R.id.iv_attention, Color.parseColor("#6F46F6"))
                    .setText(R.id.iv_attention, "关注");
        }

        mTvName.setText(item.getNickName());
        mTvC.setText(item.getFans());
        // The live count goes through formatWanLong, while fans is shown as is.
        mTvHot.setText(NumberFormat.formatWanLong(item.getLiveCount()));
        holder.addOnClickListener(R.id.iv_status);
        holder.addOnClickListener(R.id.iv_attention);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
