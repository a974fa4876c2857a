/*
 * Requests a news-list page, passing BaseInfoListVM's cache flag and each list parameter, plus the
 * paging map and callback that LoadMoreVM supplies.
 */
package com.fennovik.android1.information.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

public class InfoNewsListVM extends BaseInfoListVM {
    public InfoNewsListVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        // Here the media type comes after the target id, unlike the hot-list call.
        infoHttpApi.getNewsList( isFromCache(),
                getListParam().getTabId(),
                getListParam().getCategoryId(),
                getListParam().getSportType(),
                getListParam().getTargetId(),
                getListParam().getMediaType(),
                getParams(),
                getScopeCallback());
    }

}
