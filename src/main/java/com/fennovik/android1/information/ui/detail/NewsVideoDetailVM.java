/*
 * Holds the state and requests behind a news detail screen: the article, its paged comments,
 * report reasons, follow and favorite actions, and likes. The article comes either from a
 * preloader entry or from a network request. Both paths end in handleArticleDetail, which
 * publishes the article to articleDetail and schedules a delayed view-statistics report whose
 * delay grows with the preview length. Comments load through the LoadMoreVM load hook using newsId
 * and the order flag, so setNewsId must run before any load or article request.
 */
package com.fennovik.android1.information.ui.detail;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bfw.lib.preloader.Preloader;
import com.bfw.lib.preloader.entity.PreloaderResult;
import com.bfw.lib.preloader.listener.DataListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.user.bean.AttentionResult;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.api.StatisticsHttpApi;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.common.utils.MD5Utils;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.ArticleDetailBean;
import com.fennovik.android1.information.data.CommitBean;
import com.app.android1.information.http.InforMationHttpApi;
import com.app.android1.information.http.PersonalHttpApi;
import com.fennovik.android1.information.ui.personal.bean.community.ReportAuthorReason;
import com.player.util.ToastUtils;

import io.reactivex.Flowable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.entity.Response;

public class NewsVideoDetailVM extends LoadMoreVM<CommitBean> {

    /**
     * Receives the loaded article on success, or the error code and message on failure.
     */
    public LiveDataWrap<ArticleDetailBean> articleDetail = new LiveDataWrap<>();

    /**
     * Set by loadReportReasons, on success only.
     */
    public LiveDataWrap<List<ReportAuthorReason>> reportReasons = new LiveDataWrap<>();
    final int stateIdle = 0;
    final int stateLoading = 1;
    /**
     * Null until setNewsId is called; the comment, article, statistics and like requests all send
     * it as it is.
     */
    private String newsId = null;
    private InforMationHttpApi infoApi = new InforMationHttpApi();
    private StatisticsHttpApi statisticsApi = new StatisticsHttpApi();
    private PersonalHttpApi personalApi = new PersonalHttpApi();
    // The comment order load() asks for: false is newest first (time), as the switch starts on Latest; true is by heat.
    private boolean loadMoreEnabled = false;

    public NewsVideoDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * true follows the user and false unfollows; the result goes straight to the caller's
     * callback.
     */
    public void attentionAction(int userId, boolean isAttention, ApiCallback<AttentionResult> callback) {
        if (isAttention) {
            infoApi.postAttention(userId, callback);
        } else {
            infoApi.cancelPostAttention(userId, callback);
        }
    }

    /**
     * true adds the given id as a news favorite and false removes it; the caller's callback gets
     * the result.
     */
    public void setSubscription(String userId, boolean isAttention, ApiCallback<Response> callback) {
        if (isAttention) {
            infoApi.addNewsFavorite(userId, callback);
        } else {
            infoApi.removeNewsFavorite(userId, callback);
        }
    }

    /**
     * Shows the success toast only when the response's a() is 200, so other success codes show
     * nothing. A failure shows the error toast.
     */
    public void submitReport(ReportAuthorReason reason, String explain, int UserId) {
        personalApi.reportAuthor(reason.getReason(), explain, reason.getId(), UserId, new ApiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (response.a() == 200) {
                    ToastUtils.show(AppUtils.getString(R.string.v_p));
                }
            }

            @Override
            public void onFailed(int code, String error) {
                ToastUtils.show(AppUtils.getString(R.string.b_u));
            }
        });
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String id) {
        this.newsId = id;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    /**
     * LoadMoreVM hook that sends newsId, the order flag and getParams(), and reports through the
     * scope callback. Both values are read at call time.
     */
    @Override
    protected void load() {
        infoApi.getComments(newsId, isLoadMoreEnabled(), getParams(), getScopeCallback());
    }

    /**
     * Failures are ignored, which leaves reportReasons unchanged.
     */
    public void loadReportReasons() {
        personalApi.getReportReasons(new ScopeCallback<List<ReportAuthorReason>>(this) {
            @Override
            public void onSuccess(List<ReportAuthorReason> reportAuthorReasons) {
                reportReasons.setSuccess(reportAuthorReasons);
            }

            @Override
            public void onFailed(int code, String error) {

            }
        });
    }

    /**
     * The statistics delay in seconds is the preview length * 3 / 100, using integer division. For
     * example, a 250-character preview gives 7, and anything under 34 characters gives 0. When the
     * news part is missing, no report is scheduled.
     */
    private void handleArticleDetail(ArticleDetailBean result) {
        articleDetail.setSuccess(result);
        if (null != result && null != result.getNews()) {
            int time = result.getNews().getPreview().length() * 3 / 100;
            scheduleDelayedRequest(time);
        }
    }

    /**
     * The listener removes the preloader entry as soon as data arrives. A failed or null result
     * falls back to loadArticleDetail, which posts its own refresh event, so only the success path
     * posts one here.
     */
    public void preloadArticle(int instanceId) {
        Preloader.addDataListener(instanceId, new DataListener<PreloaderResult<ArticleDetailBean>>() {
            @Override
            public void onDataArrived(PreloaderResult<ArticleDetailBean> result) {
                Preloader.remove(instanceId);
                if (result != null && result.isSuccess()) {
                    handleArticleDetail(result.getData());
                    LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class).post(newsId);
                } else {
                    loadArticleDetail();
                }
            }
        });
    }

    public void loadArticleDetail() {
        onScopeStart(infoApi.getArticleDetail(newsId, new ScopeCallback<ArticleDetailBean>(this) {
            @Override
            public void onSuccess(ArticleDetailBean result) {
                handleArticleDetail(result);
            }

            @Override
            public void onFailed(int code, String error) {
                articleDetail.setError(code, error);
            }
        }));
        // Posted right after the request starts, not after it finishes.
        LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class).post(newsId);
    }

    private void scheduleDelayedRequest(int seconds) {
        // Waits the given number of seconds on an Rx timer, then sends the view report; the
        // emitted value is ignored.
        onScopeStart(Flowable.timer(seconds, TimeUnit.SECONDS).subscribe((delayQuantity) -> requestStatistics(delayQuantity)));
    }

    private void requestStatistics(Long delayQuantity) throws Exception {
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The token is an MD5 of the timestamp joined with a fixed salt, and the same timestamp
        // string is sent with it. Both outcomes of the report are ignored.
        String token = MD5Utils.md5(timestamp + "YOUR_SIGN_SALT");

        onScopeStart(statisticsApi.reportNewsLook(newsId, token, timestamp, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailed(int code, String error) {

            }
        }));
    }

    public void likeArticle() {
        onScopeStart(infoApi.likeNews(newsId, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String result) {
                // On success, the like is announced through the KEY_INFO_LIKE event carrying
                // newsId; failures are ignored.
                LiveEventBus.get("KEY_INFO_LIKE", String.class).post(newsId);
            }

            @Override
            public void onFailed(int code, String error) {
            }
        }));
    }

    /**
     * Sends the given integer through likeCommentScoped and ignores both outcomes.
     */
    public void submitArticleOption(int likeComment) {
        onScopeStart(infoApi.likeCommentScoped(likeComment, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailed(int code, String error) {

            }
        }));
    }

}
