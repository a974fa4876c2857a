/*
 * Loads one article by newsId through NewsVideoDetailVM, pages its comments, and shows both in one
 * RecyclerView under an inflated header. Results arrive through the LiveData observed in
 * observeEvent. The article fills the header and the related rows, and each comment page is
 * appended, or replaces the list on refresh. Every change rebuilds all rows through showRows, so
 * related news, the comment header, the comments and the end row stay in that order. CommentVM
 * publishes comments, and a successful publish reloads the first page. Sending and collecting send
 * a logged-out user to login first.
 */
package com.fennovik.android1.information.ui.detail;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseActivity;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.ArticleBean;
import com.fennovik.android1.information.data.ArticleDetailBean;
import com.fennovik.android1.information.data.CommentRootBean;
import com.fennovik.android1.information.data.CommitBean;
import com.fennovik.android1.information.data.RootBean;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.information.ui.home.vm.CommentVM;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.Response;

/**
 * A news article: its page, the related news, the comments (newest first or by heat, paged), and
 * the bar to comment on, like and collect it. NEWS_ID names the article.
 */
@Route(path = "/INFORMATION/NewsTextDetailActivity")
public class NewsTextDetailActivity extends BaseActivity {
    protected NewsVideoDetailVM viewModel;
    protected CommentVM commentVM;
    protected NewsVideoDetailQuickAdapter adapter;
    protected ArticleBean news;
    protected View header;
    /**
     * Related rows and comments are kept apart from the adapter's data, so either can change
     * without losing the other; showRows merges them.
     */
    private final List<MultiItemEntity> related = new ArrayList<>();
    private final List<CommitBean> comments = new ArrayList<>();
    /**
     * Reused on every rebuild as the row between related news and comments; bindArticle sets its
     * comment count.
     */
    private final CommentRootBean commentRoot = new CommentRootBean(6, 1, 0);
    private final RootBean endRow = new RootBean(5, 0);
    private PlaceholderView placeholderView;
    private EditText commentInput;
    private ImageView likeView;
    private ImageView collectView;
    private String newsId;
    /**
     * Mirrors the server's favorite flag. It flips only after a collect request succeeds, so the
     * icon shows confirmed state.
     */
    private boolean collected;

    @Override
    public int getLayoutId() {
        return R.layout.info_activity_news_detail;
    }

    @Override
    protected void getIntentData() {
        newsId = getIntent().getStringExtra("NEWS_ID");
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(NewsVideoDetailVM.class);
        // The id must reach the view model before initData asks it to load the article and
        // comments.
        viewModel.setNewsId(newsId);
        commentVM = getViewModel(CommentVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholderView);
        commentInput = findView(R.id.et_comment);
        likeView = findView(R.id.iv_like);
        collectView = findView(R.id.iv_collect);
        RecyclerView recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsVideoDetailQuickAdapter(new ArrayList<>(), this);
        header = getLayoutInflater().inflate(R.layout.info_header_news_detail, recyclerView, false);
        adapter.addHeaderView(header);
        recyclerView.setAdapter(adapter);
        // Retry reruns the whole load: the article and the first comment page.
        placeholderView.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initData() {
        // Without an id nothing is requested and the page stays empty; a retry hits this same
        // check again.
        if (TextUtils.isEmpty(newsId)) {
            showPageEmpty(getString(R.string.info_news_missing));
            return;
        }
        showPageLoading();
        viewModel.loadArticleDetail();
        // The article and the first comment page are requested together, and their results may
        // arrive in either order. showRows copes with this by rebuilding from both lists each
        // time.
        viewModel.refresh();
    }

    @Override
    protected void observeEvent() {
        viewModel.articleDetail.observe(this, result -> {
            // A success without a news object counts as an error, since bindArticle reads fields
            // of news throughout.
            if (result.isSuccessed() && result.getData().getNews() != null) {
                hidePageLoading();
                bindArticle(result.getData());
            } else {
                showPageError(result.getErrorMsg());
            }
        });
        viewModel.refreshData.observe(this, result -> {
            // Refresh replaces the comments; load-more below appends to them.
            comments.clear();
            addComments(result);
        });
        viewModel.loadMoreData.observe(this, this::addComments);
        commentVM.publishResultLiveData.observe(this, result -> {
            if (!result.isSuccessed()) {
                ToastUtils.show(result.getErrorMsg());
                return;
            }
            // Only a successful publish clears the input, so on failure the text stays in the box.
            // The first page is then reloaded to show the new comment.
            commentInput.setText("");
            viewModel.refresh();
        });
    }

    @Override
    protected void bindEvent() {
        findView(R.id.iv_back).setOnClickListener(v -> finish());
        findView(R.id.tv_send).setOnClickListener(v -> sendComment());
        likeView.setOnClickListener(v -> {
            // The icon turns on before the request and stays on. An already-liked article ignores
            // further taps, and there is no unlike.
            if (!likeView.isSelected()) {
                likeView.setSelected(true);
                viewModel.likeArticle();
            }
        });
        collectView.setOnClickListener(v -> toggleCollect());
        adapter.setOnItemChildClickListener((a, view, position) -> {
            Object item = adapter.getItem(position);
            // Only an unliked comment sends a like. Its id is parsed as an int, so a non-numeric
            // id throws NumberFormatException. The like count is raised locally rather than
            // reloaded.
            if (item instanceof CommitBean && view.getId() == R.id.singleCommit_like && !((CommitBean) item).isLike()) {
                viewModel.submitArticleOption(Integer.parseInt(((CommitBean) item).getId()));
                adapter.updateLikeCount(position, true);
            } else if (item instanceof CommentRootBean && view.getId() == R.id.rgCommentSwitch1) {
                // The switch on the comment header flips whether paging is enabled, then reloads
                // from the first page.
                viewModel.setLoadMoreEnabled(!viewModel.isLoadMoreEnabled());
                viewModel.refresh();
            }
        });
        adapter.setOnItemClickListener((a, view, position) -> {
            Object item = adapter.getItem(position);
            if (item instanceof ArticleBean) {
                ArticleBean article = (ArticleBean) item;
                // mediaType 1 opens the video detail; any other value opens the text detail.
                NavigateToDetailUtil.navigateToDetail(this, article.getId(), article.getMediaType() == 1);
            }
        });
    }

    /** Shows the article's title, author, date and page, and its related news. */
    protected void bindArticle(ArticleDetailBean detail) {
        news = detail.getNews();
        ((TextView) header.findViewById(R.id.tv_news_title)).setText(news.getTitle());
        ((TextView) header.findViewById(R.id.tv_news_author)).setText(news.getNickName());
        ((TextView) header.findViewById(R.id.tv_news_date)).setText(news.getCreatedDate());
        WebView webView = header.findViewById(R.id.webView);
        // A null page body loads as empty HTML instead of failing.
        webView.loadDataWithBaseURL(null, detail.getHtmlParseData() == null ? "" : detail.getHtmlParseData(), "text/html", "utf-8", null);
        likeView.setSelected(news.isLike);
        collected = news.favorite;
        collectView.setSelected(collected);
        related.clear();
        if (detail.getRelatedNews() != null) {
            related.addAll(detail.getRelatedNews());
        }
        // Tells the adapter how many related rows lead the list. related is cleared before
        // refilling, so a reload does not duplicate them.
        adapter.setRemainingItems(related.size());
        commentRoot.setCommentSize(news.commentCount);
        showRows();
    }

    private void addComments(LiveDataResult<List<CommitBean>> result) {
        if (result.getData() != null) {
            comments.addAll(result.getData());
        }
        // The end row's argument is 0 while there are no comments and 1 otherwise; for example, an
        // empty first page gives 0.
        endRow.setArgs(comments.isEmpty() ? 0 : 1);
        showRows();
    }

    /** Related news, the comments' header, the comments, and the end row. */
    private void showRows() {
        // Copies related so the adapter gets a fresh list each time. For example, 3 related items
        // and 10 comments give 3 + 1 + 10 + 1 = 15 rows; the article header is separate, added
        // through addHeaderView.
        List<MultiItemEntity> rows = new ArrayList<>(related);
        rows.add(commentRoot);
        rows.addAll(comments);
        rows.add(endRow);
        adapter.setNewData(rows);
    }

    private void sendComment() {
        if (!LoginManager.isLoggedIn()) {
            NavigateToDetailUtil.toLogin(this);
            return;
        }
        // The text is trimmed, so whitespace-only input counts as empty and nothing is sent.
        String content = commentInput.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtils.show(getString(R.string.info_comment_empty));
            return;
        }
        commentVM.publishComment(newsId, content, "", "");
    }

    private void toggleCollect() {
        if (!LoginManager.isLoggedIn()) {
            NavigateToDetailUtil.toLogin(this);
            return;
        }
        // Asks for the opposite of the current state. collected flips only in onSuccess, so a
        // failure leaves both the icon and the state as they were.
        viewModel.setSubscription(newsId, !collected, new ApiCallback<Response>() {
            @Override
            public void onSuccess(Response data) {
                collected = !collected;
                collectView.setSelected(collected);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }
}
