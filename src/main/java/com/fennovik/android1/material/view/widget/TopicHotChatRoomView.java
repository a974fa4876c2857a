/*
 * Shows hot chat rooms as a banner whose pages each hold up to two conversations, listed
 * vertically. setData splits the list into pairs with groupIntoPairs, hands the pairs to the
 * banner as pages, and enables looping and indicators only when there is more than one page. Each
 * page's BannerViewHolder builds a RecyclerView with a HotChatRoomAdapter, which renders the room
 * name, online count and a row of overlapping avatars. A tap on a row reaches the listener set by
 * setListener.
 */
package com.fennovik.android1.material.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.ScreenUtils;
import com.fennovik.android1.common.widget.STCircleImageView;
import com.fennovik.android1.common.widget.banner.MZBannerView;
import com.fennovik.android1.common.widget.banner.holder.MZHolderCreator;
import com.fennovik.android1.common.widget.banner.holder.MZViewHolder;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.entity.TopicChatConversation;

import java.util.ArrayList;
import java.util.List;

public class TopicHotChatRoomView extends FrameLayout {

    public interface OnItemClickListener<TopicChatConversation>{
        void onItemClick(TopicChatConversation item, int position);
    }

    private MZBannerView bannerView;
    /**
     * Raw type, so onItemClick takes whatever item it is given. It is read only when a row is
     * tapped, so it can be set before or after setData.
     */
    private OnItemClickListener listener;
    /**
     * Holds the pages built by the latest setData, one inner list of one or two conversations per
     * page.
     */
    private List<List<TopicChatConversation>> rows;

    public TopicHotChatRoomView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context){


        // Inflated with attachToRoot false and then added explicitly, so the cast applies to the
        // inflated banner rather than to this FrameLayout.
        bannerView = (MZBannerView) LayoutInflater.from(context).inflate(R.layout.layout_banner_view,  this, false);
        addView(bannerView);

        bannerView.setIndicatorRes(R.drawable.indicator_hot_chat_room_normal, R.drawable.indicator_hot_chat_room_selected);


        bannerView.setIndicatorPadding(0, 0, 0, DisplayUtil.dp2px(4f));

        // Zero padding on both sides, so each page fills the full width.
        bannerView.setPagePadding((int) context.getResources().getDimension(R.dimen.dp_0),
                (int) context.getResources().getDimension(R.dimen.dp_0));



    }

    //conversations 每一个分页最多两条
    @NonNull
    private static ArrayList<List<TopicChatConversation>> groupIntoPairs(List<TopicChatConversation> conversations) {
        // Each page takes items 2i and 2i+1, with the odd last item alone. For example, 5
        // conversations give pageCount 5/2 = 2 plus 1 = 3, producing [0,1], [2,3] and [4]. An
        // empty list gives no pages.
        ArrayList<List<TopicChatConversation>> rows = new ArrayList<>();

        boolean noChanDevide2 = conversations.size() % 2 == 0;
        int pageCount = conversations.size() / 2;
        if (!noChanDevide2){
            pageCount += 1;
        }

        for (int i = 0; i < pageCount; i++) {
            List<TopicChatConversation> row = new ArrayList<>();
            row.add(conversations.get(i * 2));

            if (i * 2 + 1 < conversations.size()){
                row.add(conversations.get(i * 2 + 1));
            }

            rows.add(row);
        }

        return rows;
    }

    public void setData(List<TopicChatConversation> conversations){
        // Null or empty input returns early, so the pages from an earlier call stay on screen.
        if (conversations == null || conversations.isEmpty()){
            return;
        }

        rows = groupIntoPairs(conversations);

        // A single page neither loops nor shows an indicator.
        bannerView.setCanLoop(rows.size() > 1);
        bannerView.setIndicatorVisible(rows.size() > 1);

        bannerView.setPages(rows, new MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });


        // Pages are set before start(), and setCurrentItem(0) then moves every refresh back to the
        // first page.
        bannerView.start();
        bannerView.setCurrentItem(0);


    }

    public void setListener(OnItemClickListener<TopicChatConversation> listener) {
        this.listener = listener;
    }

    /**
     * Page holder, with one page per pair from groupIntoPairs.
     */
    public class BannerViewHolder implements MZViewHolder<List<TopicChatConversation>> {



        @Override
        public View createView(Context context, int i) {
            //返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_hot_chat_room_page,  null);

            return view;
        }

        @Override
        public void onBind(Context context, int i, List<TopicChatConversation> conversations, View view) {
            if (conversations == null){
                return;
            }

            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            // Every bind creates a new layout manager and adapter for the page's list of one or
            // two items.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);

            BaseQuickAdapter adapter = new HotChatRoomAdapter(conversations);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    if (listener != null){
                        // The position i is the index within this page (0 or 1), not within the
                        // full list passed to setData.
                        listener.onItemClick(conversations.get(i), i);
                    }
                }
            });
        }

    }


    /**
     * Inner (non-static) class, so instances hold a reference to the enclosing view.
     */
    class HotChatRoomAdapter extends BaseQuickAdapter<TopicChatConversation, BaseViewHolder>{



        public HotChatRoomAdapter(List<TopicChatConversation> data) {
            super(R.layout.item_hot_chat_room, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TopicChatConversation item, int i) {
            if (item == null){
                return;
            }

            helper.setText(R.id.tv_room_name, shortenName(item.name));

            helper.setText(R.id.tv_count, item.onlineCount + "人在线");

            LinearLayout linearLayout = helper.getView(R.id.ll_users);
            // Rows can be recycled, so old avatars are removed before new ones are added.
            linearLayout.removeAllViews();
            if (item.userHeadImgUrls != null && item.userHeadImgUrls.size() > 0){



                for (int index = 0; index < item.userHeadImgUrls.size(); index++) {
                    // Shows at most five avatars. An avatar counts as last, and gets no negative
                    // margin, if it is the final URL or the fifth one shown. With 7 URLs, indices
                    // 0 to 4 are shown, index 4 is last, and indices 5 and 6 are skipped.
                    if (index < 5){
                        Context context = helper.itemView.getContext();
                        linearLayout.addView(createAvatar(context, item.userHeadImgUrls.get(index),
                                index == item.userHeadImgUrls.size() - 1 || index == 4));
                    }
                }


            }

        }

        private STCircleImageView createAvatar(Context context, String url, boolean isLastImg){
            STCircleImageView imageView = new STCircleImageView(context);
            imageView.setBorderColorRes(R.color.white);
            imageView.setCornerRadius(ScreenUtils.dpToPixelsRounded(context, 8f));
            imageView.setBorderWidth(ScreenUtils.dpToPixelsRounded(context, 1f));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dpToPixelsRounded(context, 16f), ScreenUtils.dpToPixelsRounded(context, 16f));
            // A negative right margin of 5dp makes each 16dp avatar overlap the next one. The last
            // avatar keeps a margin of 0 so the row does not spill past its end.
            params.rightMargin = ScreenUtils.dpToPixelsRounded(context, isLastImg ? 0 : -5f);
            imageView.setLayoutParams(params);

            ImgLoadUtil.loadImage(context, url, imageView);
            return imageView;
        }

        /**
         * Returns "" for null or empty names. Names over 10 characters are cut to their first 10
         * characters plus "...", so a 12-character name becomes 13 characters.
         */
        private String shortenName(String name) {
            if (TextUtils.isEmpty(name)) {
                return "";
            }
            if (name.length() > 10) {
                return name.substring(0, 10) + "...";
            } else {
                return name;
            }
        }
    }


    public TopicHotChatRoomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TopicHotChatRoomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
