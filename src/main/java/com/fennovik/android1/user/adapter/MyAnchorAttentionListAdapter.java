/*
 * Binds AttentionItemData rows into R.layout.z_b2: nickname, fans count with a fixed literal
 * prefix, avatar, an optional level icon and a live badge. The follow control here is
 * FollowLayout1 with theme 1, and its selected state follows isIsAttention. Taps on it go to the
 * owning screen's child-click listener.
 */
package com.fennovik.android1.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.NumberFormat;
import com.fennovik.android1.common.widget.FollowLayout1;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.AttentionItemData;

import java.util.List;

public class MyAnchorAttentionListAdapter extends BaseQuickAdapter<AttentionItemData, BaseViewHolder> {
    public MyAnchorAttentionListAdapter(@Nullable List<AttentionItemData> data) {
        super(R.layout.z_b2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionItemData item, int position) {
        helper.setText(R.id.tvNickname, item.getNickname());
        // Unlike the other attention adapters, the prefix is a literal in code rather than a
        // string resource.
        helper.setText(R.id.tvProfile,("粉丝数 " + NumberFormat.formatWanLong(StringParser.toLong(item.getFansCount()))));
        FollowLayout1 layout1 = helper.getView(R.id.layout_follow);
        layout1.setTextTheme(1);
        layout1.setSelected(item.isIsAttention());

        ImgLoadUtil.loadAvatarImage(mContext, item.getHeadImgUrl(), (ImageView) helper.getView(R.id.headerImage));
        ImageView iv_anchor_level_icon = (ImageView) helper.getView(R.id.iv_anchor_level_icon);
        // The icon is shown and loaded only when a level image URL is present. Reused holders need
        // the GONE branch.
        if(!TextUtils.isEmpty(item.getLevelImg())){
            iv_anchor_level_icon.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadImage(mContext,item.getLevelImg(),iv_anchor_level_icon);
        }else{
            iv_anchor_level_icon.setVisibility(View.GONE);
        }

        View relativeView = helper.getView(R.id.rlOnline);
        // Only "1" shows the rlOnline badge, and it is toggled without changing its background or
        // image.
        if ("1".equals(item.getLiveStatus())){
            relativeView.setVisibility(View.VISIBLE);
        }else{
            relativeView.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.layout_follow);
    }
}
