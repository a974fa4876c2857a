/*
 * Binds AttentionItemData rows into R.layout.s_r: nickname, a fans line, avatar, an optional level
 * icon and an online badge. The fans count string is parsed to a long and formatted before it is
 * appended to a resource prefix. The follow layout's selected state reflects isIsAttention, and
 * taps on it reach the owning screen through the child-click listener.
 */
package com.fennovik.android1.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.NumberFormat;
import com.fennovik.android1.common.widget.FollowLayout2;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.AttentionItemData;

import java.util.List;

public class AttentionListAdapter extends BaseQuickAdapter<AttentionItemData, BaseViewHolder> {

    public AttentionListAdapter(@Nullable List<AttentionItemData> data) {
        super(R.layout.s_r, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionItemData item, int position) {
        helper.addOnClickListener(R.id.layout_follow);
        helper.setText(R.id.tvNickname, item.getNickname());
        // The fans count arrives as a string and goes through StringParser.toLong before
        // formatting. The shown value therefore depends on how that parser treats empty or
        // non-numeric text.
        helper.setText(R.id.tvProfile,(AppUtils.getString(R.string.z_64) + NumberFormat.formatWanLong(StringParser.toLong(item.getFansCount()))));
        FollowLayout2 layout2 = helper.getView(R.id.layout_follow);
        layout2.setSelected(item.isIsAttention());
        // The avatar is requested at dp_44 by dp_44 pixels, resolved from dimension resources.
        ImgLoadUtil.loadSizedImage(mContext, item.getHeadImgUrl(), (ImageView) helper.getView(R.id.headerImage), (int) AppUtils.getDimension(R.dimen.dp_44),(int) AppUtils.getDimension(R.dimen.dp_44));
        ImageView iv_anchor_level_icon = (ImageView) helper.getView(R.id.iv_anchor_level_icon);
        // Both branches set visibility because a recycled holder may still carry the icon from an
        // earlier row.
        if(!TextUtils.isEmpty(item.getLevelImg())){
            iv_anchor_level_icon.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadImage(mContext,item.getLevelImg(),iv_anchor_level_icon);
        }else{
            iv_anchor_level_icon.setVisibility(View.GONE);
        }
        View relativeView = helper.getView(R.id.rlOnline);
        ImageView onLinemageview = helper.getView(R.id.ivOnLine);
        // Only the exact string "1" counts as live; null or any other value hides the badge.
        // Comparing from the literal side avoids a null check.
        if ("1".equals(item.getLiveStatus())){
            relativeView.setBackgroundResource(R.drawable.z_fm);
            ImgLoadUtil.loadResourceImage(mContext,R.drawable.e_8u,onLinemageview);
            relativeView.setVisibility(View.VISIBLE);
        }else{
            relativeView.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.layout_follow);
    }
}
