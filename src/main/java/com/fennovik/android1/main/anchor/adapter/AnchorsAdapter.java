/*
 * Binds AnchorInfo items into two-column grid cards. Each bind sets the card's side margin by
 * column, places an optional corner mark, toggles the red-envelope badge and avatar border, and
 * picks either a live screenshot or the room cover. It then fills in the title, nickname and a
 * formatted popularity number. The cover choice depends on a stored preference and on whether the
 * item's league is blocked, and both are read on every bind. The mark size is resolved on first
 * use and cached in fields.
 */
package com.fennovik.android1.main.anchor.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.anchor.AnchorInfo;
import com.fennovik.android1.anchor.MarkItem;
import com.fennovik.android1.base.ScreenUtils;
import com.fennovik.android1.baselib.repository.UserResourceRepository;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.NumberFormat;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.widget.STCircleImageView;
import com.fennovik.android1.main.R;

import java.util.List;

/**
 * 主播列表适配器
 */
public class AnchorsAdapter extends BaseQuickAdapter<AnchorInfo, BaseViewHolder> {

    /**
     * These sizes are resolved once, when the adapter is created.
     */
    private float itemMargin = (int) AppUtils.getDimension(R.dimen.dp_6);
    private int avatarSize = (int) AppUtils.getDimension(R.dimen.dp_32);
    // 封面尺寸：宽*高
    private int itemWidth = (int) ((ScreenUtils.getScreenWidth() - AppUtils.getDimension(R.dimen.dp_36)) / 2);
    private int coverHeight = (int) AppUtils.getDimension(R.dimen.dp_96);

    public AnchorsAdapter(@Nullable List<AnchorInfo> data) {
        super(R.layout.m_z, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorInfo item, int i) {
        if (item == null) {
            return;
        }
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
        // Even positions are taken as the left column and get only a left margin; odd positions
        // get only a right margin. The outer edges of the grid therefore get itemMargin, and the
        // gap between columns gets none from these margins. Example: position 4 is a left card and
        // position 5 a right card.
        if (i % 2 == 0) {
            params.rightMargin = 0;
            params.leftMargin = (int) itemMargin;
        } else {
            params.rightMargin = (int) itemMargin;
            params.leftMargin = 0;
        }
        helper.itemView.setLayoutParams(params);

        //只有在GSing的时候才显示竞猜
        helper.setVisibleGone(R.id.iv_jc, "1".equals(item.getIsGsing()));
        ImageView iv_anchor = helper.getView(R.id.iv_anchor);
        ImageView iv_photo = helper.getView(R.id.iv_photo);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_nick = helper.getView(R.id.tv_nick);
        TextView tv_follow_num = helper.getView(R.id.tv_follow_num);
        ImageView ivMark = helper.getView(R.id.iv_mark);
        // Zero means the mark size hasn't been resolved yet. It is then read from dimension
        // resources and cached in the fields at the end of the class.
        if (markHeight == 0 || markWidth == 0) {
            markHeight = (int) this.mContext.getResources().getDimension(R.dimen.dp_46);
            markWidth = (int) this.mContext.getResources().getDimension(R.dimen.dp_92);
        }
        // The mark is hidden first so a recycled card never shows the previous item's mark. It
        // reappears only when this item has a non-empty mark image.
        ivMark.setVisibility(View.GONE);
        if (item.getMark() != null && !TextUtils.isEmpty(item.getMark().getImg())) {
            ivMark.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams markParams = new RelativeLayout.LayoutParams(markWidth, markHeight);
            boolean isShow = true;
            MarkItem mark = item.getMark();
            // Corners are set with start and end rules, so placements mirror in right-to-left
            // layouts. Any other place value hides the mark and skips loading its image.
            switch (mark.getPlace()) {
                //1右上，2右下，3左上，4左下
                case 1:
                    markParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    markParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    break;
                case 2:
                    markParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    markParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
                case 3:
                    markParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                    markParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    break;
                case 4:
                    markParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                    markParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
                default:
                    isShow = false;
                    ivMark.setVisibility(View.GONE);
                    break;
            }
            //mark标识是否显示
            if (isShow) {
                ivMark.setLayoutParams(markParams);
                ImgLoadUtil.loadSizedImageWithPlaceholder(mContext, mark.getImg(), ivMark, 0, markWidth, markHeight);
            }
        }
        //是否显示红包
        boolean hasRedPKg = "1".equals(item.getIsEnvelope());
        // When an envelope is present, the badge is shown and, if the avatar is an
        // STCircleImageView, it gets the color_fa494f border. Otherwise the badge is hidden and 0
        // is passed as the border colour resource.
        helper.getView(R.id.iv_has_red_pack).setVisibility(hasRedPKg ? View.VISIBLE : View.GONE);
        if (iv_photo instanceof STCircleImageView) {
            ((STCircleImageView) iv_photo).setBorderColorRes(hasRedPKg ? R.color.color_fa494f : 0);
        }

        ImageView iv_belle = helper.getView(R.id.voiceAnimationView);
        // These views are set visible on every bind, so a recycled card shows them whatever state
        // it had before.
        iv_photo.setVisibility(View.VISIBLE);
        tv_nick.setVisibility(View.VISIBLE);
        tv_follow_num.setVisibility(View.VISIBLE);
        iv_belle.setVisibility(View.VISIBLE);

        boolean leagueBlocked = UserResourceRepository.isLeagueBlocked(item.getLeagueId());
        boolean showLiveCover = SpUtil.getBoolean("showLiveCover", false);
        String liveCoverPic = item.getRoomImg();
        // The live screenshot is used only when the showLiveCover preference is true (its default
        // is false) and the item's league is not blocked. Otherwise the room cover is loaded. Both
        // use the same placeholder.
        if (showLiveCover && !leagueBlocked) {
            String screenShotUrl = item.getScreenShotUrl();
            ImgLoadUtil.loadImageNoFade(mContext, screenShotUrl, iv_anchor, R.mipmap.liebiao_bg);
        } else {
            ImgLoadUtil.loadImageWithPlaceholder(mContext, liveCoverPic, iv_anchor, R.mipmap.liebiao_bg);
        }

        ImgLoadUtil.loadDefaultSizedImage(mContext, item.getHeadImageUrl(), iv_photo, avatarSize, avatarSize);

        tv_name.setText(item.getTitle());
        tv_nick.setText(item.getNickName());
        // The hot value arrives as a string. It is parsed to a long before
        // NumberFormat.formatWanLong formats it.
        tv_follow_num.setText(NumberFormat.formatWanLong(StringParser.parseLong(item.getAnchorHot())));
    }

    private int markWidth;
    private int markHeight;
}
