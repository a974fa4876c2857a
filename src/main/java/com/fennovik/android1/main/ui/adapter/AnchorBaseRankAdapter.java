/*
 * Fills one ranking row per anchor record, showing rank number, popularity, avatar, level badge
 * and a follow control. An anchor id of "-100" marks a row without fan data: the popularity text
 * and follow control are hidden, and the name's start margin grows when no level logo exists. The
 * follow control's clicks go through the adapter's child-click mechanism, so the owner handles
 * them in its child-click listener. The control's state comes from the isShow and fanType strings.
 */
package com.fennovik.android1.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.common.widget.AnchorRankAttentionView;
import com.fennovik.android1.main.R;

import java.util.List;

public class AnchorBaseRankAdapter extends BaseQuickAdapter<AnchorRankBean, BaseViewHolder> {

    public AnchorBaseRankAdapter(@Nullable List<AnchorRankBean> data) {
        super(R.layout.u_b, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorRankBean item, int position) {
        // getAnchorId() must be non-null; "-100" is compared by value.
        boolean isShowsFans = !item.getAnchorId().equals("-100");
        //隐藏无用View
        helper.setVisibleGone(R.id.tv_rank_fans, isShowsFans)
                .setVisibleGone(R.id.iv_rank_level, isShowsFans);
        TextView tvName = helper.getView(R.id.tv_rank_name);
        tvName.setText(item.getNickname());


        // Row numbers are offset by 4: adapter position 0 displays "4" and position 5 displays
        // "9".
        helper.setText(R.id.tv_rank_pos, (position + 4) + "")
                .setText(R.id.tv_rank_fans, "人气" + StringUtils.formatCount(item.getExperience()));

        ImageView imgHead = helper.getView(R.id.iv_rank_header);
        ImgLoadUtil.loadSizedImageWithPlaceholder(mContext, item.getHeadImageUrl(), imgHead,
                R.drawable.e_er, DisplayUtil.dp2px(40.0F), DisplayUtil.dp2px(40.0F));

        ImageView imgLevel = helper.getView(R.id.iv_rank_level);
        ImgLoadUtil.loadSizedImage(mContext, item.getLevelLogo(), imgLevel, DisplayUtil.dp2px(41.0F), DisplayUtil.dp2px(24.0F));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvName.getLayoutParams();
        // The margin is 8 dp only when fan data is hidden and no level logo exists; otherwise it
        // is 2 dp. For example, a normal anchor with a logo gets 2 dp.
        layoutParams.setMarginStart(!isShowsFans && TextUtils.isEmpty(item.getLevelLogo()) ? DisplayUtil.dp2px(8.0F) : DisplayUtil.dp2px(2.0F));
        tvName.setLayoutParams(layoutParams);
        // This replaces the visibility set from isShowsFans above: the badge's final visibility
        // depends only on whether the level logo is non-empty, even for a "-100" row.
        helper.setVisibleGone(R.id.iv_rank_level, !TextUtils.isEmpty(item.getLevelLogo()) ? true : false);

        AnchorRankAttentionView attentionView = helper.getView(R.id.attention_rank);

        //设置关注点击事件
        helper.addOnClickListener(R.id.attention_rank);
        attentionView.setVisibility(isShowsFans ? View.VISIBLE : View.GONE);
        // An isShow of "1" selects state 0 whatever the fan type. Otherwise a fanType of "1"
        // selects state 1 and any other value selects state 2. Both getters must return non-null.
        if (item.getIsShow().equals("1")){
            attentionView.setAttentionIsBottom(0);
        }else {
            if(!item.getFansType().equals("1")){
                attentionView.setAttentionIsBottom(2);
            }else {
                attentionView.setAttentionIsBottom(1);
            }
        }
    }
}
