/*
 * Lists topic chat conversations in two row types and opens a chat room when a type-0 row is
 * tapped. initView builds the views, the adapter and an empty LiveDataWrap. initData registers
 * that wrap with the TopicChatConversationManager singleton. The observer from bindEvent shows an
 * error page, an empty page or the adapted list. A tap runs goChatRoom: on success the page hides
 * the loading dialog, finishes itself and starts the chat. On error, TopicChatErrorHandler routes
 * the failure back to onChatRoomError, which shows a toast. Pull-to-refresh and load-more are
 * switched off, so the list changes only through the manager's updates.
 */
package com.fennovik.android1.material.view.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.manager.TopicChatRoomManager;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.ScreenUtils;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.common.widget.STCircleImageView;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.entity.TopicChatConversation;
import com.fennovik.android1.material.model.entity.TopicChatConversationWrap;
import com.fennovik.android1.material.model.vm.TopicChatConversationManager;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class TopicChatConversationActivity extends BaseRefreshActivity {

    private CommonTitleBar titleBar;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;

    private ChatConversationAdapter adapter;

    /**
     * Created in initView, observed in bindEvent, and filled by the manager once initData
     * registers it, so initView must run before both.
     */
    private LiveDataWrap<List<TopicChatConversationWrap>> conversationData;
    /**
     * Reassigned on each tap, so onDestroy disposes only the most recent chat-room request.
     */
    private Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.f_7;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        // Null until initView assigns it.
        return refreshLayout;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .i0(R.color.transparent)
                .Q(getNavigationBarColor())
                .k0(false)
                .init();
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        placeholderView = (PlaceholderView) findViewById(R.id.placeholder);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvCircle);

        initRefreshLayout();
        // Refresh and load-more are disabled after the layout is set up, because onRefreshData
        // does nothing and data only arrives through the manager.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);

        placeholderView.setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));

        // The adapter must exist before bindEvent attaches its click listener to it.
        recyclerView.setAdapter(adapter = new ChatConversationAdapter());

        conversationData = new LiveDataWrap<>();
    }

    /**
     * Declared to throw Exception so it fits the success lambda; the steps run in order: close the
     * loading dialog, finish this list, then start the chat.
     */
    private void onChatRoomEntered(TopicChatConversation conversation, String response) throws Exception {
        hideDialogLoading();
        finish();
        TopicChatRoomManager.startChat(conversation);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void onRefreshData() {

    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(((view, action, extra) -> {
            // Only action 2 from the title bar closes the page; every other action is ignored.
            if (action == 2) {
                finish();
            }
        }));

        adapter.setOnItemClickListener((adapter, view, position) -> {
            TopicChatConversation conversationWrap = (TopicChatConversation) adapter.getItem(position);
            int itemType = conversationWrap.getItemType();
            // Type-1 rows show only a name, so tapping them starts no chat-room request.
            if (itemType != 1) {
                enterChatRoom(conversationWrap);
            }
        });

        conversationData.observe(this, new LiveDataObserver<List<TopicChatConversationWrap>>() {
            @Override
            public void onError(int state, String errorMsg) {
                refreshLayout.p();
                showPageError(errorMsg);
            }

            @Override
            public void onSuccess(List<TopicChatConversationWrap> data) {
                refreshLayout.p();
                // A null or empty list shows the empty placeholder instead of clearing the
                // adapter.
                if (data == null || data.isEmpty()) {
                    showPageEmpty(getString(R.string.a_6));
                } else {
                    // The manager turns the wrapped list into the flat TopicChatConversation items
                    // that the multi-type adapter binds.
                    adapter.setNewData(TopicChatConversationManager.getInstance().adaptRecyclerViewList(data));
                }
            }
        });
    }

    @Override
    protected void initData() {
        TopicChatConversationManager.getInstance()
                .registerDataObserver(this, conversationData);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    private void enterChatRoom(TopicChatConversation conversationWrap) {
        showDialogLoading();
        // Loading shows until one callback runs: success goes to onChatRoomEntered, and failure
        // goes to an error handler holding this activity.
        disposable = TopicChatConversationManager.getInstance().goChatRoom(conversationWrap)
                .subscribe(s -> onChatRoomEntered(conversationWrap, s), new TopicChatErrorHandler(this));
    }

    /**
     * Hides the loading dialog opened by enterChatRoom, then shows the error's message as a toast.
     */
    private void onChatRoomError(ErrorInfo errorInfo) throws Exception {
        hideDialogLoading();
        ToastUtils.showToast(errorInfo.getErrorMsg());
    }

    /**
     * Static entry point so TopicChatErrorHandler, a separate class, can reach the private
     * onChatRoomError; any throwable it raises is rethrown unchanged and unwrapped.
     */
    public static void forwardError(TopicChatConversationActivity activity, ErrorInfo errorInfo) {
        try {
            activity.onChatRoomError(errorInfo);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked through erasure, so the original throwable propagates as is;
        // the RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending goChatRoom result from reaching a destroyed page.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    class ChatConversationAdapter extends BaseMultiItemQuickAdapter<TopicChatConversation, BaseViewHolder> {
        public ChatConversationAdapter() {
            // Starts with no data; rows arrive through setNewData in the observer.
            super(null);
            // Type 0 binds with z_f2 and type 1 with z_f3; convert branches on the same two
            // values.
            addItemType(0, R.layout.z_f2);
            addItemType(1, R.layout.z_f3);
        }

        @Override
        protected void convert(BaseViewHolder helper, TopicChatConversation item, int position) {
            int itemType = getItemViewType(position);
            if (itemType == 0) {

                helper.setText(R.id.tv_room_name, item.name);
                // The online count is joined to the "人在线" suffix.
                helper.setText(R.id.tv_count, item.onlineCount + "人在线");
                View ivCoverView = helper.getView(R.id.stiv_cover);
                ImgLoadUtil.loadInfoBallImage(helper.itemView.getContext(), item.cover, (ImageView) ivCoverView);

                TextView tvCategory = helper.getView(R.id.tv_category);
                tvCategory.setTextColor(SkinCompatResources.h().b(R.color.color_theme_color));
                // A null or empty tags string hides the category label, so a recycled row does not
                // keep an old tag.
                if (!TextUtils.isEmpty(item.tags)) {
                    tvCategory.setVisibility(View.VISIBLE);
                    tvCategory.setText(item.tags);
                } else {
                    tvCategory.setVisibility(View.GONE);
                }

                LinearLayout llUsers = helper.getView(R.id.ll_users);
                // Rows are recycled, so the avatars from an earlier binding are cleared before
                // adding new ones.
                llUsers.removeAllViews();

                if (item.userHeadImgUrls != null && item.userHeadImgUrls.size() > 0) {
                    for (int j = 0; j < item.userHeadImgUrls.size(); j++) {
                        // At most five avatars are added. With 8 URLs, indices 0–4 are added and 4
                        // counts as last; with 3 URLs, index 2 is last.
                        if (j < 5) {
                            llUsers.addView(createAvatar(helper.itemView.getContext(), item.userHeadImgUrls.get(j), j == item.userHeadImgUrls.size() - 1 || j == 4));
                        }
                    }
                }
            } else {
                helper.setText(R.id.tv_category, item.name);
            }
        }

        private STCircleImageView createAvatar(Context context, String imgUrl, boolean isLast) {
            STCircleImageView stcivAvatar = new STCircleImageView(context);
            stcivAvatar.setBorderColorRes(R.color.white);
            // The avatar is 16dp square, and the 8dp corner radius is half its side, so it draws
            // as a circle.
            stcivAvatar.setCornerRadius(ScreenUtils.dpToPixelsRounded(context, 8.0F));
            stcivAvatar.setBorderWidth(ScreenUtils.dpToPixelsRounded(context, 1.0F));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ScreenUtils.dpToPixelsRounded(context, 16.0F), ScreenUtils.dpToPixelsRounded(context, 16.0F));
            // A -5dp right margin makes each avatar overlap the next one; the last avatar gets 0
            // so the stack does not overlap what follows.
            layoutParams.rightMargin = ScreenUtils.dpToPixelsRounded(context, isLast ? 0.0F : -5.0F);
            stcivAvatar.setLayoutParams(layoutParams);
            ImgLoadUtil.loadCategoryImage(context, imgUrl, stcivAvatar);
            return stcivAvatar;
        }
    }

}
