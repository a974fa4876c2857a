/*
 * Binds InfoNews items into rows of several types. The constructor maps view types 1 to 6 onto
 * three layouts, and convert picks a binder from the holder's view type: top-news rows, info rows
 * drawn by InfoListItemView, or video rows drawn by InfoVideoListItemView. After each binder runs,
 * applyItemStyle sets margins, background, padding and divider visibility from the item's shadow
 * type and its position. Because position is compared with getItemCount() at bind time, a row's
 * look can change when the list size changes and the row is rebound.
 */
package com.fennovik.android1.main.anchor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.information.data.InfoNews;
import com.fennovik.android1.information.data.InformationItemData;
import com.fennovik.android1.information.widget.InfoListItemView;
import com.fennovik.android1.information.widget.InfoVideoListItemView;
import com.fennovik.android1.main.R;

import java.util.List;

/**
 * 资讯列表适配器
 */
public class AnchorSearchNewsAdapter extends BaseMultiItemQuickAdapter<InfoNews, BaseViewHolder> {
    public AnchorSearchNewsAdapter(List<InfoNews> data) {
        super(data);

        // The multi-item base adapter reads each item's view type from the InfoNews item. Types 2,
        // 3 and 4 share one layout, and types 5 and 6 share another, so rows within a group differ
        // only in how they are bound.
        addItemType(1, R.layout.y_g);
        addItemType(2, R.layout.y_5);
        addItemType(3, R.layout.y_5);
        addItemType(4, R.layout.y_5);
        addItemType(6, R.layout.y_p);
        addItemType(5, R.layout.y_p);
    }

    @Override
    protected void convert(BaseViewHolder holder, InfoNews item, int pos) {
        // Any view type other than 1 to 6 falls back to the top-news binder.
        switch (holder.getItemViewType()) {
            case 1:
                bindTopNews(holder, item, pos);
                break;
            case 2:
                bindInfoItem(0, holder, item, pos);
                break;
            case 3:
                bindInfoItem(1, holder, item, pos);
                break;
            case 4:
                bindInfoItem(2, holder, item, pos);
                break;
            case 5:
                // 创作者返回的视频限制“关注”和“用户头像”显示
                bindVideoItem(1, holder, item, pos);
                break;
            case 6:
                // 其他
                bindVideoItem(0, holder, item, pos);
                break;
            default:
                bindTopNews(holder, item, pos);
                break;
        }

        // Styling runs after every binder, so a recycled view always gets its margins, background
        // and padding reset for its current item and position.
        applyItemStyle(holder, item, pos);
    }

    /**
     * Fills a top-news row. The play icon and the top tag are each shown or hidden on every bind,
     * so recycled rows never keep stale state.
     */
    private void bindTopNews(BaseViewHolder holder, InfoNews item, int pos) {
        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_info_player_icon);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title_top);
        TextView tvTop = (TextView) holder.getView(R.id.tv_top_tag);
        ImageView ivImg = (ImageView) holder.getView(R.id.iv_img_top);
        ImageView ivComment = (ImageView) holder.getView(R.id.iv_comment_icon);
        TextView tvCommentCount = (TextView) holder.getView(R.id.tv_comment_count_top);

        int type = item.getMediaType();
        if (type == 1) ivIcon.setVisibility(View.VISIBLE);
        else ivIcon.setVisibility(View.GONE);

        if (item.isTop()) tvTop.setVisibility(View.VISIBLE);
        else tvTop.setVisibility(View.GONE);

        // For media type 1 the item's own image URL is used. For other types, the first
        // thumbnail's URL replaces it when the thumbnail list is non-empty and that URL is
        // non-empty. Otherwise the item's own URL stays as the fallback.
        String image = item.getImgUrl();
        if (type == 1) {
            image = item.getImgUrl();
        } else {
            if (item.getThumbnails() != null && item.getThumbnails().size() > 0) {
                String s = item.getThumbnails().get(0).getImgUrl();
                if (!TextUtils.isEmpty(s))
                    image = s;
            }
        }
        String title = item.getTitle();
        if (TextUtils.isEmpty(title)) title = "";
        tvTitle.setText(title);
        // Gray items draw their title at 20% opacity. Every other item is set back to full
        // opacity.
        tvTitle.setAlpha(item.isGray() ? 0.20f : 1f);

        ImgLoadUtil.loadInfoBallImage(mContext, image, ivImg);
        // The comment count drives both the icon and the text colour; see setCommentCount.
        setCommentCount(mContext, ivComment, tvCommentCount, item.getCommentCount());
    }

    /**
     * All rendering is handed to InfoListItemView through the converted InformationItemData. The
     * avatar, name, comment, like and share areas report taps through the base adapter's
     * child-click callback.
     */
    private void bindInfoItem(int flag, BaseViewHolder holder, InfoNews item, int pos) {
        InfoListItemView data = (InfoListItemView) holder.getView(R.id.infoView);
        data.setData(item.toInformationItemData());

        holder.addOnClickListener(R.id.iv_user_head_info, R.id.tv_name_info,
                R.id.rlComment, R.id.rlLike, R.id.rlShare);
    }

    // flag：0 显示用户信息；1 不显示
    private void bindVideoItem(int flag, BaseViewHolder holder, InfoNews item, int pos) {
        InfoVideoListItemView video = (InfoVideoListItemView) holder.getView(R.id.infoVideoView);
        InformationItemData data = item.toInformationItemData();
        // flag 0 shows the user area and any other value hides it. The value is written onto the
        // converted data object before it is passed to the view.
        if (flag == 0) data.showUser = true;
        else data.showUser = false;
        video.setData(data);
        // Storing the holder as the row's tag lets code that has only the item view recover its
        // holder, and so its adapter position.
        holder.itemView.setTag(holder);

        holder.addOnClickListener(R.id.iv_user_head_info, R.id.tv_name_info,
                R.id.rlComment, R.id.rlLike, R.id.rlShare);
    }

    /**
     * Margins are set in two passes. First, by position and shadow type. The last row gets a 6dp
     * top margin (0dp for shadow type 3) and a 2dp bottom margin. Type 1 and unknown types get 4dp
     * at position 0 and -10dp elsewhere. Types 2 and 3 get 3dp at position 0 and 0dp elsewhere.
     * Second, background and padding are chosen by shadow type, and for unknown types the position
     * margins are set again before the params are applied.
     */
    private void applyItemStyle(BaseViewHolder holder, InfoNews item, int pos) {
        View view = holder.itemView;

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Example: with 5 items, position 4 takes this branch whatever its shadow type, and a
        // shadow-type-3 last row gets no top gap.
        if (pos == getItemCount() - 1) {
            params.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dp2px(6), DisplayUtil.dp2px(1), DisplayUtil.dip2px(2));
            if (item.getShadowType() == 3) params.setMargins(
                    DisplayUtil.dp2px(1), DisplayUtil.dp2px(0), DisplayUtil.dp2px(1), DisplayUtil.dip2px(2));
        } else {
            if (item.getShadowType() == 1) {
                if (pos == 0) {
                    params.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dip2px(4),
                            DisplayUtil.dp2px(1), 0);
                } else {
                    // A -10dp top margin pulls this row 10dp up, so it overlaps the bottom of the
                    // row above.
                    params.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dp2px(-10),
                            DisplayUtil.dp2px(1), 0);
                }
            } else if (item.getShadowType() == 2) {
                if (pos == 0) {
                    params.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dp2px(3),
                            DisplayUtil.dp2px(1), 0);
                } else {
                    params.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dp2px(0),
                            DisplayUtil.dp2px(1), 0);
                }
            } else if (item.getShadowType() == 3) {
                if (pos == 0) {
                    params.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dp2px(3),
                            DisplayUtil.dp2px(1), DisplayUtil.dip2px(0));
                } else {
                    params.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dp2px(0),
                            DisplayUtil.dp2px(1), -DisplayUtil.dip2px(0));
                }
            } else {
                if (pos == 0) {
                    params.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dip2px(4),
                            DisplayUtil.dp2px(1), -DisplayUtil.dip2px(0));
                } else {
                    params.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dp2px(-10),
                            DisplayUtil.dp2px(1), -DisplayUtil.dip2px(0));
                }
            }
        }

        // Background and padding follow the shadow type. The default branch also sets the margins
        // again by position, except for the last item.
        int shadowType = item.getShadowType();
        // Each shadow type has its own background drawable and padding. Type 3 adds 22dp of bottom
        // padding, and unknown types add 10dp top and 16dp bottom padding.
        if (view != null) {
            if (shadowType == 1) {
                view.setBackgroundResource(R.drawable.z_yq);
                view.setPadding(DisplayUtil.dp2px(10), DisplayUtil.dp2px(10), DisplayUtil.dp2px(10), 0);
            } else if (shadowType == 2) {
                view.setBackgroundResource(R.drawable.z_fz);
                view.setPadding(DisplayUtil.dp2px(10), 0, DisplayUtil.dp2px(10), 0);
            } else if (shadowType == 3) {
                view.setBackgroundResource(R.drawable.z_fg);
                view.setPadding(DisplayUtil.dp2px(10), 0, DisplayUtil.dp2px(10), DisplayUtil.dp2px(22));
            } else {
                view.setBackgroundResource(R.drawable.z_fj);
                view.setPadding(DisplayUtil.dp2px(10), DisplayUtil.dp2px(10), DisplayUtil.dp2px(10), DisplayUtil.dp2px(16));

                if (pos == getItemCount() - 1) {
                    // The last item keeps the margins set above.
                } else if (pos == 0) {
                    params.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dip2px(4),
                            DisplayUtil.dp2px(1), -DisplayUtil.dip2px(0));
                } else {
                    params.setMargins(DisplayUtil.dp2px(1), DisplayUtil.dp2px(-10),
                            DisplayUtil.dp2px(1), -DisplayUtil.dip2px(0));
                }
            }
        }
        // The params object was changed in place, and setLayoutParams makes the view request a
        // layout with the new margins.
        view.setLayoutParams(params);


        // getView can return null when the layout has no view with this id, hence the check. Only
        // shadow types 1 and 2 show the divider; every other type hides it.
        View line = holder.getView(R.id.line);
        if (line != null) {
            if (shadowType == 1 || shadowType == 2) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
        }
    }

    /**
     * At 99 comments or more, the icon switches to the alternate drawable and the text to
     * color_ef4d4d; below that, the default drawable and color_999999 are used. The number is
     * shown only when it is positive. Examples: 120 shows "120" in color_ef4d4d, 5 shows "5" in
     * color_999999, and 0 or a negative count shows 评论.
     */
    private void setCommentCount(Context context, ImageView ivIcon, TextView textView, int commentCount) {
        if (commentCount >= 99) {
            ivIcon.setImageResource(R.drawable.e_q8);
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_ef4d4d));
        } else {
            ivIcon.setImageResource(R.drawable.e_q6);
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        }
        textView.setText(commentCount > 0 ? commentCount + "" : "评论");
    }
}
