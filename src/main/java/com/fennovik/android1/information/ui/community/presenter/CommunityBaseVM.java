/*
 * Base paging view model for community post lists. Subclasses supply load() with their API
 * request, while this class holds the shared HTTP API and a circle-name filter for post lists.
 */
package com.fennovik.android1.information.ui.community.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.config.index.IndexCommunityConfig;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.ui.community.CommunityHttpApi;

import java.util.Iterator;
import java.util.List;

/**
 * 社区列表基类
 */
public class CommunityBaseVM extends LoadMoreVM<CommunityPost> {
    protected CommunityHttpApi api = new CommunityHttpApi();

    public CommunityBaseVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Empty here; each list subclass issues its own request.
     */
    @Override
    protected void load() {
    }

    /**
     * Removes posts in place whose circle name contains StringChartEncrypt.getJCai(), but only
     * while the community list config is disabled. Null entries and empty names are kept. A null
     * or unmodifiable list throws inside the try, and the error is only printed.
     */
    public void ifShowCircleJc(List<CommunityPost> beans) {
        if (!IndexCommunityConfig.isCommunityListEnabled()) {
            //社区列表隐藏指定圈子
            try {
                Iterator<CommunityPost> iterator = beans.iterator();
                while (iterator.hasNext()) {
                    CommunityPost bean = iterator.next();
                    if (bean != null) {
                        if (!TextUtils.isEmpty(bean.circleName) && bean.circleName.contains(StringChartEncrypt.getJCai())) {
                            iterator.remove();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
