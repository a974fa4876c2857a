/*
 * Binds the list of followed streamers: each row shows the nickname, a follower count, the follow
 * toggle, the avatar, an optional level badge and an online indicator. The host screen supplies
 * the list through the constructor. Follow taps reach the host through the library's item-child
 * click callback, because convert registers the follow view for it.
 */
package com.fennovik.android1.user.ui.account.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.entity.AttentionEntity;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.NumberFormat;
import com.fennovik.android1.common.widget.FollowLayout1;
import com.fennovik.android1.user.R;

import java.util.List;

/*
 * 我的关注-主播
 */
public class AccountAnchorAttionsAdapter extends BaseQuickAdapter<AttentionEntity, BaseViewHolder> {

    public AccountAnchorAttionsAdapter(List<AttentionEntity> respondList) {
        super(R.layout.z_b2, respondList);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionEntity item, int position) {
        helper.setText(R.id.tvNickname, item.getNickName());
        // The follower count arrives as a string, is parsed to a long, and is then passed to the
        // "wan" formatter before "粉丝数 " is put in front of it.
        helper.setText(R.id.tvProfile, "粉丝数 " + NumberFormat.formatWanLong(StringParser.parseLong(item.getFansCount())));

        FollowLayout1 followLayout = helper.getView(R.id.layout_follow);
        // Theme 1 is set before the selected state, so the toggle draws followed or not followed
        // from isFollow in that theme.
        followLayout.setTextTheme(1);
        followLayout.setSelected(item.isFollow());
        ImgLoadUtil.loadDefaultImage(mContext, item.getHeadImageUrl(), helper.getView(R.id.headerImage));

        ImageView ivAnchorLevelIcon = helper.getView(R.id.iv_anchor_level_icon);
        // The badge is hidden when there is no level image URL. Otherwise a recycled row could
        // keep the badge loaded for an earlier item.
        if (!TextUtils.isEmpty(item.getLevelImg())) {
            ivAnchorLevelIcon.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadImage(mContext, item.getLevelImg(), ivAnchorLevelIcon);
        } else {
            ivAnchorLevelIcon.setVisibility(View.GONE);
        }
        View rlOnline = helper.getView(R.id.rlOnline);
        ImageView ivOnLine = helper.getView(R.id.ivOnLine);
        // The literal is compared first, so a null isLive counts as offline. Both branches set the
        // online group's visibility and the icon drawable, which resets recycled rows.
        if ("1".equals(item.getIsLive())) {
            rlOnline.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadResourceImage(mContext, R.drawable.e_8u, ivOnLine);
        } else {
            rlOnline.setVisibility(View.GONE);
            ImgLoadUtil.loadResourceImage(mContext, R.drawable.e_8y, ivOnLine);
        }
        // Only the follow layout is registered. Taps elsewhere in the row are not sent to the
        // item-child click listener by this method.
        helper.addOnClickListener(R.id.layout_follow);
    }
}
