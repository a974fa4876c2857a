/*
 * Loads the user's published news one page at a time with filters. applyFilters stores the user id
 * and, when present, the media type and review status. load copies those filters into the paging
 * params from getParams before calling PersonalHttpApi.loadPublishedNews, so applyFilters must run
 * before the first load.
 */
package com.fennovik.android1.information.ui.personal.vm.info;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.information.data.InfoNews;
import com.app.android1.information.http.PersonalHttpApi;
import com.fennovik.android1.information.ui.personal.bean.info.InfoPublishLoadParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人的新闻发布的viewModel
 */
public class InfoZonePublishPresenter extends LoadMoreVM<InfoNews> {

    private PersonalHttpApi httpApi = new PersonalHttpApi();
    /**
     * Kept across loads and across applyFilters calls: keys are only added or overwritten, so a
     * mediaType set once stays when a later call has an empty one.
     */
    private Map<String, String> filterParams = new HashMap<>();

    public InfoZonePublishPresenter(@NonNull Application application) {
        super(application);
    }

    public void applyFilters(InfoPublishLoadParams param){
        // userId is always written, even if it is null or empty.
        filterParams.put("userId", param.getUserId());

        if (!TextUtils.isEmpty(param.getMediaType()))
            filterParams.put("mediaType", param.getMediaType());

        // An empty review status adds nothing, so any earlier status stays in the map.
        String reviewStatus = param.getReviewStatus();
        if (!TextUtils.isEmpty(reviewStatus)) {
            filterParams.put("reviewStatus", reviewStatus);
        }
    }

    @Override
    protected void load() {
        Map<String, String > params = getParams();
        // Filter values overwrite any paging key with the same name in the map from getParams.
        params.putAll(filterParams);
        onScopeStart(httpApi.loadPublishedNews(params, getScopeCallback()));
    }
}
