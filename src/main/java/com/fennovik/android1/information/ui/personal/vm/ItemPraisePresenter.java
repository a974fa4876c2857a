/*
 * Wraps three calls for the personal zone lists: liking through InfoHttpApi, and adding or
 * removing a news favorite through InforMationHttpApi. Each call turns the API's success or
 * failure into the matching method of the listener passed with it. The presenter keeps no state
 * beyond the two API objects, so one instance can serve every row. On failure a listener gets only
 * the message, never the code.
 */
package com.fennovik.android1.information.ui.personal.vm;

import com.app.android1.information.http.InfoHttpApi;
import com.app.android1.information.http.InforMationHttpApi;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.OnUICallback;
import com.fennovik.android1.information.ui.personal.constant.CollectInfoCallbackListener;
import com.fennovik.android1.information.ui.personal.constant.PraiseCallbackListener;
import com.fennovik.android1.information.ui.personal.constant.RemoveCollectInfoCallBackListener;

import rxhttp.wrapper.entity.Response;

/**
 * Likes news and comments and collects news for the personal zone lists.
 */
public class ItemPraisePresenter {
    private final InfoHttpApi infoHttpApi = new InfoHttpApi();
    private final InforMationHttpApi inforMationHttpApi = new InforMationHttpApi();

    /** Likes the comment commentId, or the news newsId when commentId is 0. */
    public void praise(String newsId, int commentId, PraiseCallbackListener listener) {
        // A non-zero commentId replaces newsId: praise("n1", 0, l) sends "n1", and praise("n1",
        // 42, l) sends "42".
        infoHttpApi.praise(commentId != 0 ? String.valueOf(commentId) : newsId, new OnUICallback<Response>() {
            @Override
            public void onUISuccess(Response response) {
                // The whole response is handed on, so the listener decides what to read from it.
                listener.onPraiseSuccess(response);
            }

            @Override
            public void onUIFailed(int code, String msg) {
                listener.onPraiseFailure(msg);
            }
        });
    }

    /**
     * Adds newsId to the favorites and reports the result to listener.
     */
    public void collectInfo(String newsId, CollectInfoCallbackListener listener) {
        inforMationHttpApi.addNewsFavorite(newsId, new ApiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                listener.onCollectSuccess(response);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                listener.onCollectFailure(errorMsg);
            }
        });
    }

    /**
     * Removes newsId from the favorites; as with collectInfo, only the error message reaches the
     * listener.
     */
    public void removeCollectInfo(String newsId, RemoveCollectInfoCallBackListener listener) {
        inforMationHttpApi.removeNewsFavorite(newsId, new ApiCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                listener.onRemoveSuccess(response);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                listener.onRemoveFailure(errorMsg);
            }
        });
    }
}
