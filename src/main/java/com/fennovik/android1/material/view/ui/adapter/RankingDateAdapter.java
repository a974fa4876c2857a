/*
 * Renders ranking rows for prophecy experts. The row's position decides the rank badge and the
 * item's type decides which statistic is shown. convert sets the rank, divider margin, avatar,
 * name, markers and one of two label layouts, then the win line and reward text. Two private
 * helpers build the reward text with spans. The position is used directly as the rank index, so
 * the data must already be in ranking order.
 */
package com.fennovik.android1.material.view.ui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.STCircleImageView;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.entity.LevelLabel;
import com.fennovik.android1.material.model.entity.PlatformLabel;
import com.fennovik.android1.material.model.entity.ProphecyListBean;

public class RankingDateAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean,BaseViewHolder> {

    protected RankingDateAdapter() {
        super(0);
    }

    /**
     * Enlarges only part1 to sp_26 and leaves part2 at the view's size. For example, "85" with "%"
     * gives "85%" with the size span over indices 0 to 2.
     */
    private SpannableString sizeFirstPart(String part1, String part2) {
        int form = part1.length();
        SpannableString ss = new SpannableString(part1 + part2);
        ss.setSpan(new AbsoluteSizeSpan((int) mContext.getResources().getDimension(R.dimen.sp_26)),
                0,
                form,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Applies the same enlarged first part, plus a color_999999 foreground over part2. For
     * example, maxStreakCount 5 puts the size span over index 0 to 1 and the color span from 1 to
     * the end of the joined text.
     */
    private SpannableString colorSecondPart(String part1, String part2) {
        int form = part1.length();
        int end = (part1 + part2).length();
        SpannableString ss = new SpannableString(part1 + part2);
        ss.setSpan(new AbsoluteSizeSpan((int) mContext.getResources().getDimension(R.dimen.sp_26)),
                0,
                form,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_999999)),
                form,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProphecyListBean.RankingBean item,int index) {

        ImageView ivRanking = (ImageView) helper.getView(R.id.ivRanking);
        TextView tvRanking = (TextView) helper.getView(R.id.tvRanking);
        STCircleImageView ivHeader = (STCircleImageView) helper.getView(R.id.ivHeader);
        helper.addOnClickListener(R.id.rl_root);


        // The first three positions get the picture badges z_5f, z_5n and z_5x. Later positions
        // show a one-based number, so index 3 shows "4".
        if(index==0){
            ivRanking.setImageResource(R.drawable.z_5f);
            ivRanking.setVisibility(View.VISIBLE);
            tvRanking.setVisibility(View.GONE);
        }else if(index==1){
            ivRanking.setImageResource(R.drawable.z_5n);
            ivRanking.setVisibility(View.VISIBLE);
            tvRanking.setVisibility(View.GONE);
        }else if(index==2){
            ivRanking.setImageResource(R.drawable.z_5x);
            ivRanking.setVisibility(View.VISIBLE);
            tvRanking.setVisibility(View.GONE);
        }else{
            tvRanking.setText(index+1+"");
            ivRanking.setVisibility(View.GONE);
            tvRanking.setVisibility(View.VISIBLE);
        }



        View vDivider = helper.getView(R.id.vDivider);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vDivider.getLayoutParams();
        // The divider of the last row has no left margin; every other row's divider starts dp_110
        // in from the left.
        if (index == getItemCount() - 1) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins((int) mContext.getResources().getDimension(R.dimen.dp_110), 0, 0, 0);
        }
        vDivider.setLayoutParams(params);
        ImgLoadUtil.loadDefaultImage(mContext,item.headImgUrl,ivHeader);
        helper.setText(R.id.tvName, item.nickname);
        // The streak and new-count markers appear only for positive counts and use INVISIBLE when
        // hidden.
        helper.setVisible(R.id.tvRedContinuous, item.getContinuousRed() > 0 ? true : false)
                .setText(R.id.tvRedContinuous, item.continuousRed + AppUtils.getString(R.string.a_j));
        helper.setVisible(R.id.tvNewCount, item.newCount > 0 ? true : false)
                .setText(R.id.tvNewCount, AppUtils.getString(R.string.o_v) + item.newCount);
        // Only one of the two label layouts is shown. A positive platform label makes layout_id_01
        // visible with its icon and name, and the level layout is then hidden; otherwise the level
        // label is shown. An exception here is printed and the rest of the row still binds.
        try {
            //平台label
            int platformLab = item.getPlatformLabel();
            if (platformLab > 0) {
                helper.setGone(R.id.layout_id_01, true);
                PlatformLabel lab = PlatformLabel.getPlatform(platformLab);
                helper.setImageResource(R.id.iv_id_01, lab.getIcon());
                helper.setText(R.id.tv_id_01, lab.getName());
            } else {
                helper.setGone(R.id.layout_id_01, false);
            }

            //水平label
            LevelLabel levelLab = LevelLabel.getLevel(item.getLevelLabel());
            helper.setImageResource(R.id.iv_id_02, levelLab.getIcon());
            helper.setText(R.id.tv_id_02, levelLab.getName());
            //有平台标签，所以水平标签显示为NO
            View layoutPlatform = helper.getView(R.id.layout_id_01);
            View layoutLevel = helper.getView(R.id.layout_id_02);
            if (layoutPlatform.getVisibility() == View.VISIBLE) {
                layoutLevel.setVisibility(View.GONE);
            } else {
                layoutLevel.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String type =item.type;
        // WIN rows show sumCount, a_3 and winCount, with "-" for an empty sumCount, so "10" and 7
        // give 10, a_3, 7. The reward is adWR with the value enlarged before "%". STREAK rows show
        // the o_w string and the longest streak with a color_999999 suffix. Every other type uses
        // the WIN line with responseRate as the reward, or "-" when the rate is empty.
        if ("WIN".equals(type)) {
            helper.setText(R.id.tvWin, (TextUtils.isEmpty(item.sumCount) ? "-" : item.sumCount) + AppUtils.getString(R.string.a_3) + item.winCount)
                    .setText(R.id.tvReward, !TextUtils.isEmpty(item.adWR) ? sizeFirstPart(item.adWR, "%") :"-");
        } else if("STREAK".equals(type)) {
            helper.setText(R.id.tvWin, AppUtils.getString(R.string.o_w));
            helper.setText(R.id.tvReward, colorSecondPart(item.maxStreakCount+"", AppUtils.getString(R.string.a_j)));
        } else {
            helper.setText(R.id.tvWin, (TextUtils.isEmpty(item.sumCount) ? "-" : item.sumCount) + AppUtils.getString(R.string.a_3) + item.winCount)
                    .setText(R.id.tvReward, !TextUtils.isEmpty(item.responseRate) ? sizeFirstPart(item.responseRate+"", "%") : "-");
        }
    }
}
