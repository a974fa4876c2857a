/*
 * Binds each AttentionItemData row into the R.layout.z_b3 item: name, win-streak text, weekly hit
 * text, an unread badge, avatar, follow state and one label. convert fills the plain fields and
 * then passes the label slot to bindLabel, which picks a single label from the item. Clicks on the
 * follow layout and the avatar are registered on the holder, so the owning screen's child-click
 * listener receives them.
 */
package com.fennovik.android1.user.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.FollowLayout2;
import com.fennovik.android1.material.entity.MaterialLabel;
import com.fennovik.android1.material.entity.MaterialLabelCreator;
import com.fennovik.android1.material.widget.MaterialLabelView;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.AttentionItemData;

import java.util.List;

public class AttentionExpertAdapter extends BaseQuickAdapter<AttentionItemData, BaseViewHolder> {
    public AttentionExpertAdapter(@Nullable List<AttentionItemData> data) {
        super(R.layout.z_b3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionItemData item, int position) {
        helper.addOnClickListener(R.id.flow_expert_attention);
        helper.setText(R.id.tv_expert_name, item.getNickname());
        // The streak text is set a few lines below even when hidden. Because holders are reused,
        // visibility is set in both directions on every bind.
        helper.setVisible(R.id.tv_expert_win, item.getContinuousRed() > 0);
        helper.setVisible(R.id.tv_expert_notification, item.getNewCount() > 0);
        helper.setText(R.id.tv_expert_win, item.getContinuousRed() + AppUtils.getString(R.string.z_62));
        helper.setText(R.id.tv_expert_hit, item.getWeekCount() + AppUtils.getString(R.string.z_63) + item.getWeekWinCount());
        // The hit line is hidden only when both weekly counts are 0. For example, counts 5 and 0
        // still show it, built as the week count, the resource text and then the win count.
        helper.setVisibleGone(R.id.tv_expert_hit, item.getWeekCount() != 0 || item.getWeekWinCount() != 0);

        FollowLayout2 layout2 = helper.getView(R.id.flow_expert_attention);
        // The follow layout's selected state mirrors isIsAttention, so setSelected drives its
        // followed versus not-followed look.
        layout2.setSelected(item.isIsAttention());

        ImageView expertIcon = helper.getView(R.id.iv_expert_icon);
        ImgLoadUtil.loadAvatarImage(mContext, item.getHeadImgUrl(), expertIcon);
        // Registers the follow layout again, together with the avatar, so both child views report
        // clicks.
        helper.addOnClickListener(R.id.flow_expert_attention, R.id.iv_expert_icon);
        expertIcon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.t_c));
        bindLabel(helper, item);
    }

    private void bindLabel(BaseViewHolder helper, AttentionItemData data) {
        MaterialLabel platformLabel = MaterialLabelCreator.platform(data.getPlatformLabel());
        MaterialLabel levelLabel = MaterialLabelCreator.level(data.getLevelLabel());
        MaterialLabelView labelView = helper.getView(R.id.layout_label);
        // The platform label wins over the level label: when both creator calls return non-null,
        // only the platform one is shown. When neither does, the view is removed from the layout.
        if (platformLabel != null) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabel(platformLabel);
        } else if (levelLabel != null) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabel(levelLabel);
        } else {
            labelView.setVisibility(View.GONE);
        }
    }
}
