/*
 * Loads a user's news comments one page at a time. The user id and the includeAll flag must be set
 * before load, which adds them to the paging params from getParams before calling
 * PersonalHttpApi.loadComments.
 */
package com.fennovik.android1.information.ui.personal.vm.info;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.app.android1.information.http.PersonalHttpApi;
import com.fennovik.android1.information.ui.personal.bean.info.InfoCommentBean;

import java.util.Map;

/**
 * 个人的新闻评论的viewModel
 */
public class InfoZoneCommentPresenter extends LoadMoreVM<InfoCommentBean> {

    private PersonalHttpApi httpApi = new PersonalHttpApi();
    private String userId;
    /**
     * Defaults to false, which limits results to news comments.
     */
    private boolean includeAll;

    public InfoZoneCommentPresenter(@NonNull Application application) {
        super(application);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setIncludeAll(boolean includeAll) {
        this.includeAll = includeAll;
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // If setUserId was not called, null is stored under userId.
        params.put("userId", userId);
        // Only when includeAll is false is a type of "news" added; otherwise the key is left out,
        // and the flag is also passed to loadComments.
        if (!includeAll) params.put("type", "news");
        onScopeStart(httpApi.loadComments(params, includeAll, getScopeCallback()));
    }
}
