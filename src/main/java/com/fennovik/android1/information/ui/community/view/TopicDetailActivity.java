/*
 * Shows one post with its replies. initData() asks the view model for the post. The
 * commentsLiveData observer builds the first rows from it and requests replies, which the
 * postsLiveData observer appends. A sent reply reloads the whole thread on success. A like is
 * applied to its row at once and then reported to the view model. Vote clicks and returning
 * results go through one VotePresenter.
 */
package com.fennovik.android1.information.ui.community.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseActivity;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.CommentRootBean;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.ui.community.CommunityHttpApi;
import com.fennovik.android1.information.ui.community.adapter.TopicDetailAdapter;
import com.fennovik.android1.information.ui.community.bean.TopicCommentGroup;
import com.fennovik.android1.information.ui.community.presenter.TopicDetailVM;
import com.fennovik.android1.information.ui.community.presenter.VotePresenter;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A post with its replies (paged) and the bar to reply to it; topicId names the post.
 */
@Route(path = "/INFORMATION/TopicDetailActivity")
public class TopicDetailActivity extends BaseActivity {
    private TopicDetailVM viewModel;
    private TopicDetailAdapter adapter;
    private VotePresenter<CommunityPost> votePresenter;
    /**
     * The last loaded group, passed back to viewModel.loadMore() when replies are requested.
     */
    private TopicCommentGroup group;
    private PlaceholderView placeholderView;
    private EditText replyInput;
    private String topicId;
    private final CommunityHttpApi httpApi = new CommunityHttpApi();

    public static void start(Context context, String topicId) {
        context.startActivity(intent(context, topicId));
    }

    public static void open(Context context, String topicId) {
        start(context, topicId);
    }

    /**
     * context must be an Activity, because it is cast to one to start for a result; any other
     * Context throws ClassCastException.
     */
    public static void openForResult(Context context, String topicId, int requestCode) {
        ((Activity) context).startActivityForResult(intent(context, topicId), requestCode);
    }

    private static Intent intent(Context context, String topicId) {
        return new Intent(context, TopicDetailActivity.class).putExtra("topicId", topicId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.info_activity_topic_detail;
    }

    @Override
    protected void getIntentData() {
        topicId = getIntent().getStringExtra("topicId");
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(TopicDetailVM.class);
        // The view model needs the id before initData() calls refresh().
        viewModel.setTopicId(topicId);
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholderView);
        replyInput = findView(R.id.et_comment);
        RecyclerView recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TopicDetailAdapter(new ArrayList<>(), false);
        recyclerView.setAdapter(adapter);
        votePresenter = new VotePresenter<>(this, adapter);
        adapter.setOnVoteItemClickListener((layout, post, item) -> votePresenter.vote(layout, post, item));
        // Retry reruns initData(), so a missing id shows the empty page again instead of loading.
        placeholderView.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initData() {
        // Without an id nothing is requested, and the empty page says that the post is missing.
        if (TextUtils.isEmpty(topicId)) {
            showPageEmpty(getString(R.string.info_post_missing));
            return;
        }
        showPageLoading();
        viewModel.refresh();
    }

    @Override
    protected void observeEvent() {
        viewModel.commentsLiveData.observe(this, result -> {
            // A failed post load replaces the page with the error view and builds no rows.
            if (!result.isSuccessed()) {
                showPageError(result.getErrorMsg());
                return;
            }
            hidePageLoading();
            group = result.getData();
            // Rows start with the post itself, then a header row built as a CommentRootBean with
            // the post's reply count; a post with 12 replies gives [post, CommentRootBean(4, 1,
            // 12)].
            List<MultiItemEntity> rows = new ArrayList<>();
            rows.add(group.getParent());
            rows.add(new CommentRootBean(4, 1, group.getParent().getSonNum()));
            // setNewData() drops any earlier rows, so a refresh after replying rebuilds the thread
            // from the start.
            adapter.setNewData(rows);
            // Replies are requested only after the post has loaded, since loadMore() takes the
            // group.
            viewModel.loadMore(group);
        });
        viewModel.postsLiveData.observe(this, result -> {
            // A failed reply page is ignored and the rows stay as they are.
            if (result.isSuccessed()) {
                adapter.addData(result.getData());
            }
        });
    }

    @Override
    protected void bindEvent() {
        findView(R.id.iv_back).setOnClickListener(v -> finish());
        findView(R.id.tv_send).setOnClickListener(v -> sendReply());
        adapter.setOnItemChildClickListener((a, view, position) -> {
            Object item = adapter.getItem(position);
            // Only a like on a post not yet liked is acted on; tapping an already liked post does
            // nothing.
            if (item instanceof CommunityPost && view.getId() == R.id.singleCommit_like
                    && !((CommunityPost) item).isLike()) {
                ((CommunityPost) item).setLike(true);
                ((CommunityPost) item).setLikeCount(((CommunityPost) item).getLikeCount() + 1);
                // The click position indexes the data list, while notifyItemChanged() also counts
                // header views, so the header count is added; with one header, data item 2 is
                // redrawn at row 3.
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                // The row is updated before the request is made, and the post's string id is
                // turned into an int for likeTopic().
                viewModel.likeTopic(StringParser.toInt(((CommunityPost) item).getId()));
            }
        });
    }

    private void sendReply() {
        // A logged-out user is sent to log in, and nothing is sent.
        if (!LoginManager.isLoggedIn()) {
            NavigateToDetailUtil.toLogin(this);
            return;
        }
        String content = replyInput.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtils.show(getString(R.string.info_comment_empty));
            return;
        }
        httpApi.replyPost(topicId, content, new LifecycleCallback<CommunityPost>(this) {
            @Override
            public void onSuccess(CommunityPost data) {
                replyInput.setText("");
                // Paging is reset before the refresh, so replies reload from the first page, which
                // includes the new reply.
                viewModel.resetPaging();
                viewModel.refresh();
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        votePresenter.onActivityResult(requestCode, resultCode, data);
    }
}
