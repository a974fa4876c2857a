/*
 * Binds anchor search results: avatar, nickname, fan count, follow state, level badge and live
 * status, with margins chosen by position. The first row gets extra top space and the last row
 * extra bottom space, and all rows share 11.5dp side margins. The follow button reports taps
 * through the adapter's child-click callback.
 */
package com.fennovik.android1.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.entity.LiveSearchAnchor;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.NumberFormat;
import com.fennovik.android1.common.widget.FollowLayout;
import com.fennovik.android1.main.R;

import java.util.List;

public class LiveSearchResultAnchorAdapter extends BaseQuickAdapter<LiveSearchAnchor, BaseViewHolder> {

    public LiveSearchResultAnchorAdapter(List<LiveSearchAnchor> data) {
        super(R.layout.y_j, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSearchAnchor item, int position) {
        View view = helper.itemView;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Position 0 is checked first, so a single result gets the 8dp top margin and no bottom
        // margin. Margins are reassigned on every bind because recycled views keep the margins of
        // their previous position.
        if (position == 0) {
            layoutParams.setMargins(DisplayUtil.dp2px(11.5f), DisplayUtil.dp2px(8), DisplayUtil.dp2px(11.5f), DisplayUtil.dp2px(0));
        } else if (position == getItemCount() - 1) {
            layoutParams.setMargins(DisplayUtil.dp2px(11.5f), DisplayUtil.dp2px(5), DisplayUtil.dp2px(11.5f), DisplayUtil.dp2px(8f));
        } else {
            layoutParams.setMargins(DisplayUtil.dp2px(11.5f), DisplayUtil.dp2px(5), DisplayUtil.dp2px(11.5f), 0);
        }
        view.setLayoutParams(layoutParams);
        String headImg = item.getHeadImageUrl();
        ImgLoadUtil.loadDefaultImage(mContext, headImg, (ImageView) helper.getView(R.id.headerImage));
        helper.setText(R.id.tvNickname, item.getNickname());
        helper.setText(R.id.tvProfile, "粉丝数 " + NumberFormat.formatWanLong(StringParser.parseLong(item.getFans())));
        FollowLayout followLayout = helper.getView(R.id.layout_follow);
        // setTextTheme(1) is applied before the selected state. Follow state is true only when
        // getIsAttention() is exactly "1".
        followLayout.setTextTheme(1);
        followLayout.setSelected("1".equals(item.getIsAttention()));
        ImageView iv_anchor_level_icon = (ImageView) helper.getView(R.id.iv_anchor_level_icon);
        if(!TextUtils.isEmpty(item.getAnchorLevelImg())){
            iv_anchor_level_icon.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadImage(mContext, item.getAnchorLevelImg(), iv_anchor_level_icon);
        }else {
            iv_anchor_level_icon.setVisibility(View.GONE);
        }
        View rlOnline = helper.getView(R.id.rlOnline);
        ImageView ivOnline = (ImageView) helper.getView(R.id.ivOnLine);
        // As with the level badge, both branches set their own drawables, so a reused row switches
        // cleanly between live and offline.
        if("1".equals(item.getIsLive())){
            rlOnline.setBackgroundResource(R.drawable.z_fm);
            ImgLoadUtil.loadResourceImage(mContext, R.drawable.e_8u, ivOnline);
        }else{
            rlOnline.setBackgroundResource(R.drawable.z_fr);
            ImgLoadUtil.loadResourceImage(mContext, R.drawable.e_8y, ivOnline);
        }
        helper.addOnClickListener(R.id.layout_follow);
    }
}
