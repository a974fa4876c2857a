/*
 * Pages a user's news from PersonalHttpApi into an InfoPublishView. attachView and setType must be
 * called before refresh or loadMore, because loadData reads the view and the type on every
 * request. page holds the last page that came back with rows, so loadMore asks for the page after
 * it, and an empty or failed page leaves it as it was.
 */
package com.fennovik.android1.information.ui.personal.vm;

import com.app.android1.information.http.PersonalHttpApi;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.data.bean.ResponseListBean;
import com.fennovik.android1.information.data.InfoNews;
import com.fennovik.android1.information.ui.personal.vm.info.InfoPersonalPublishContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads, page by page, the news of one user (or about one club or player) for a dynamics list and
 * hands each page to its view.
 */
public class InfoDynamicPresenter implements InfoPersonalPublishContract.InfoPublishPresenter {
    /**
     * Every request asks for 15 items.
     */
    private static final int PAGE_SIZE = 15;
    private final PersonalHttpApi httpApi = new PersonalHttpApi();
    private final String userId;
    private InfoPersonalPublishContract.InfoPublishView view;
    private int type;
    /**
     * Starts at 1, so a loadMore before any refresh requests page 2.
     */
    private int page = 1;

    public InfoDynamicPresenter(String userId) {
        this.userId = userId;
    }

    public void attachView(InfoPersonalPublishContract.InfoPublishView view) {
        this.view = view;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void refresh() {
        loadData(1);
    }

    public void loadMore() {
        loadData(page + 1);
    }

    public void loadData(int pageNum) {
        // Only the first page shows the full loading state; later pages rely on the list's own
        // load-more.
        if (pageNum == 1) {
            view.showLoading();
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", String.valueOf(type));
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        httpApi.loadPublishedNews(params, new ScopeCallback<ResponseListBean<InfoNews>>(null) {
            @Override
            public void onSuccess(ResponseListBean<InfoNews> data) {
                // An empty first page shows the empty state; an empty later page is sent to
                // onLoadFailed with code Integer.MAX_VALUE and an empty message, and no list.
                if (data == null || data.list == null || data.list.isEmpty()) {
                    if (pageNum == 1) {
                        view.showEmpty();
                    } else {
                        view.onLoadFailed(Integer.MAX_VALUE, "");
                    }
                    return;
                }
                // Moves only on a page with rows: after page 3 loads and the request for page 4
                // fails, the next loadMore asks for 4 again.
                page = pageNum;
                view.setTotal(data.totalCount);
                view.showList(data.list, pageNum);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // A failed first page shows the error page; a failed later page passes the
                // server's code and message to onLoadFailed.
                if (pageNum == 1) {
                    view.showError(errorMsg);
                } else {
                    view.onLoadFailed(code, errorMsg);
                }
            }
        });
    }
}
