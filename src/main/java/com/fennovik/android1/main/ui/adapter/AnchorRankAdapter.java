/*
 * Binds contribution records to ranking rows numbered from 4 onward. Each row shows an avatar, a
 * score, a nickname, optional noble and wealth badges, and a rank-type icon. A record whose user
 * id equals a fixed marker string is a filler row: it shows only the position, the avatar and an
 * empty-user label, and it has no row click. Real rows pass the tapped record to the listener from
 * setOnClickListener, which is read at click time.
 */
package com.fennovik.android1.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.AnchorContribution;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.main.R;

import java.util.List;

public class AnchorRankAdapter extends BaseQuickAdapter<AnchorContribution, BaseViewHolder> {

    private List<AnchorContribution> contributions;
    private OnClickListener clickListener;

    public AnchorRankAdapter(@Nullable List<AnchorContribution> data) {
        super(R.layout.m_0, data);
        this.contributions = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorContribution contribution, int position) {
        if (contribution == null) {
            return;
        }
        ImageView imgHead = helper.getView(R.id.iv_header);
        ImgLoadUtil.loadImageWithPlaceholder(mContext, contribution.getHeadImgUrl(), imgHead, R.mipmap.q_f);

        TextView tvPos = helper.getView(R.id.tv_pos);
        // Clearing the text and background resets a recycled row before the formatted rank is set.
        // Position 0 is passed to formatRank as "4".
        tvPos.setText("");
        tvPos.setBackgroundResource(R.color.transparent);
        tvPos.setText(StringUtils.formatRank((position + 4) + ""));

        imgHead.setBackground(null);
        //占位用的空用户
        if (contribution.getUserId().equals("没有用户,占位置用的")) {
            helper.getView(R.id.tv_rank_not_user_name).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_score, "").setText(R.id.tv_rank_user_name, "");
            helper.getView(R.id.iv_rank_vip).setVisibility(View.GONE);
            helper.getView(R.id.iv_rank_wealth).setVisibility(View.GONE);
            helper.getView(R.id.ll_root_view).setOnClickListener(null);
            return;
        } else {
            // Hiding the empty-user label here resets rows that were previously bound as filler.
            helper.getView(R.id.tv_rank_not_user_name).setVisibility(View.GONE);
            helper.setText(R.id.tv_score, StringUtils.formatContribution(contribution.getAnchorContribution()))
                    .setText(R.id.tv_rank_user_name, contribution.getNickname());
            ImageView imgVip = helper.getView(R.id.iv_rank_vip);
            // Each badge shows only when its image URL is non-empty and is hidden otherwise, so a
            // recycled row does not keep another user's badge.
            if(!TextUtils.isEmpty(contribution.getNobleImg())) {
                imgVip.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadImage(mContext, contribution.getNobleImg(), imgVip);
            }else {
                imgVip.setVisibility(View.GONE);
            }
            ImageView imgWealth = helper.getView(R.id.iv_rank_wealth);
            if(!TextUtils.isEmpty(contribution.getWealthImg())) {
                imgWealth.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadImage(mContext, contribution.getWealthImg(), imgWealth);
            }else {
                imgWealth.setVisibility(View.GONE);
            }

            // Rank types 1 and 2 each pick their own icon; any other value, 0 included, gets the
            // third icon.
            if (contribution.getRankType() == 1) {
                helper.getView(R.id.iv_rank_type).setBackgroundResource(R.drawable.e_gu);
            } else if (contribution.getRankType() == 2) {
                helper.getView(R.id.iv_rank_type).setBackgroundResource(R.drawable.e_gk);
            } else {
                helper.getView(R.id.iv_rank_type).setBackgroundResource(R.drawable.e_f3);
            }
        }
        // Fires only when a listener is set and the captured record is not the filler marker.
        helper.getView(R.id.ll_root_view).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (clickListener != null) {
                    if (!contribution.getUserId().equals("没有用户,占位置用的")) {
                        clickListener.onClick(contribution);
                    }
                }
            }
        });
    }

    public interface OnClickListener {
        void onClick(AnchorContribution contribution);
    }

    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }
}
