/*
 * Binds each followed-anchor entry to a row: nickname, a fan count formatted by
 * NumberFormat.formatWanLong, follow state, avatar, an optional level badge and a live/offline
 * indicator. Every conditional view is set in both branches on each bind, so a row reused by
 * RecyclerView never keeps the previous entry's badge or status.
 */
package com.fennovik.android1.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.entity.AttentionEntity;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.NumberFormat;
import com.fennovik.android1.common.widget.FollowLayout2;
import com.fennovik.android1.main.R;

import java.util.List;

public class LiveFocusAdapter extends BaseQuickAdapter<AttentionEntity, BaseViewHolder> {

    public LiveFocusAdapter(List<AttentionEntity> data) {
        super(R.layout.s_r, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionEntity item, int position) {
        helper.setText(R.id.tvNickname, item.getNickName());
        // getFansCount is a string, so StringParser.parseLong turns it into a number before
        // formatting, and the label "粉丝数" is put in front.
        helper.setText(R.id.tvProfile, "粉丝数 " + NumberFormat.formatWanLong(StringParser.parseLong(item.getFansCount())));
        FollowLayout2 followLayout = helper.getView(R.id.layout_follow);
        followLayout.setSelected(item.isFollow());
        String headImg = item.getHeadImageUrl();
        ImgLoadUtil.loadDefaultImage(mContext, headImg, (ImageView) helper.getView(R.id.headerImage));
        ImageView iv_anchor_level_icon = (ImageView) helper.getView(R.id.iv_anchor_level_icon);
        if(!TextUtils.isEmpty(item.getLevelImg())){
            iv_anchor_level_icon.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadImage(mContext, item.getLevelImg(), iv_anchor_level_icon);
        }else {
            iv_anchor_level_icon.setVisibility(View.GONE);
        }
        View rlOnline = helper.getView(R.id.rlOnline);
        ImageView ivOnline = (ImageView) helper.getView(R.id.ivOnLine);
        // Only the exact string "1" counts as live; null or any other value, including "true",
        // takes the offline drawables.
        if("1".equals(item.getIsLive())){
            rlOnline.setBackgroundResource(R.drawable.z_fm);
            ImgLoadUtil.loadResourceImage(mContext, R.drawable.e_8u, ivOnline);
        }else{
            rlOnline.setBackgroundResource(R.drawable.z_fr);
            ImgLoadUtil.loadResourceImage(mContext, R.drawable.e_8y, ivOnline);
        }
        // Registers the follow layout with the adapter's child-click callback, so the screen
        // handling follow/unfollow gets the tap along with this row's position.
        helper.addOnClickListener(R.id.layout_follow);
    }
}
