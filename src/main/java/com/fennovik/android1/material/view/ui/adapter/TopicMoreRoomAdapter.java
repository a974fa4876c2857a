/*
 * Binds topic chat conversations into a RecyclerView using two row layouts chosen by item type.
 * Type 0 is a room row with a name, an online count, a rounded cover and a strip of small
 * overlapping avatars. Type 1 shows only the name in tv_category. convert branches on
 * getItemViewType, and for rooms it rebuilds the avatar strip on every bind through
 * createAvatarView.
 */
package com.fennovik.android1.material.view.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.ScreenUtils;
import com.fennovik.android1.common.widget.STCircleImageView;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.entity.TopicChatConversation;

public class TopicMoreRoomAdapter extends BaseMultiItemQuickAdapter<TopicChatConversation, BaseViewHolder> {
    public TopicMoreRoomAdapter() {
        // Null is passed as the initial data, so rows appear only once data is given to the
        // adapter later.
        super(null);

        // Each view type maps to one layout, and convert uses the same two type values to pick
        // which views to fill.
        addItemType(0, R.layout.z_hx);
        addItemType(1, R.layout.z_hy);
    }

    /**
     * Builds one 16x16 dp avatar with a 1 dp white border and a corner radius of half its side.
     * The -5 dp right margin pulls the next avatar 5 dp over this one, and isLastOne sets the
     * margin to 0 so the strip does not overlap whatever follows it.
     */
    private STCircleImageView createAvatarView(Context context, String headImg, boolean isLastOne) {
        STCircleImageView circleImageView = new STCircleImageView(context);
        circleImageView.setBorderColorRes(R.color.white);
        circleImageView.setCornerRadius(ScreenUtils.dpToPixelsRounded(context, 8f));
        circleImageView.setBorderWidth(ScreenUtils.dpToPixelsRounded(context, 1f));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dpToPixelsRounded(context, 16F), ScreenUtils.dpToPixelsRounded(context, 16f));
        layoutParams.rightMargin = ScreenUtils.dpToPixelsRounded(context, isLastOne ? 0f : -5f);
        circleImageView.setLayoutParams(layoutParams);

        ImgLoadUtil.loadCategoryImage(context, headImg, circleImageView);

        return circleImageView;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicChatConversation item, int position) {
        if (getItemViewType(position) == 0){
            helper.setText(R.id.tv_room_name, item.name);
            // The count is shown as the number followed by a fixed text suffix.
            helper.setText(R.id.tv_count, item.onlineCount + "人在线");
            LinearLayout llUsers = helper.getView(R.id.ll_users);
            ImgLoadUtil.loadRoundedImage(helper.itemView.getContext(), item.cover, (ImageView) helper.getView(R.id.stiv_cover), R.drawable.t_6x, llUsers.getContext().getResources().getDimensionPixelSize(R.dimen.dp_8), false);

            // Rows are recycled, so avatars added during an earlier bind must be removed first or
            // they would pile up.
            llUsers.removeAllViews();
            if (item.userHeadImgUrls != null && item.userHeadImgUrls.size() > 0){
                // at most five avatars are shown; the last one shown gets no overlap margin
                for (int i=0; i<item.userHeadImgUrls.size(); i++){
                    if (i < 5){
                        // With 7 URLs, indices 0 to 4 are added and index 4 is flagged as last.
                        // With 3 URLs, all three are added and index 2 is flagged as last.
                        llUsers.addView(createAvatarView(helper.itemView.getContext(), item.userHeadImgUrls.get(i), i == item.userHeadImgUrls.size() - 1 || i == 4 ? true : false));
                    }
                }
            }

        }else{
            helper.setText(R.id.tv_category, item.name);
        }
    }
}
