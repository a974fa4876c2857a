/*
 * Requests a video-list page, passing BaseInfoListVM's cache flag and each list parameter, plus
 * the paging map and callback that LoadMoreVM supplies.
 */
package com.fennovik.android1.information.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

public class InfoVideoListVM extends BaseInfoListVM {
    public InfoVideoListVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        // Uses the same argument order as the news list; only the API method differs.
        infoHttpApi.getVideoList(isFromCache(),
                getListParam().getTabId(),
                getListParam().getCategoryId(),
                getListParam().getSportType(),
                getListParam().getTargetId(),
                getListParam().getMediaType(),
                getParams(),
                getScopeCallback());
    }
}
