/*
 * Loads pages of past matches with the same odds. updateQuery fills the shared query map; refresh
 * then loads page 1 into refreshData, and loadMore loads the next page into loadMoreData. page and
 * totalPage change only on a successful response, so a loadMore after a failure asks for the same
 * next page again. updateQuery must run before refresh, or the request carries only pageNum.
 */
package com.fennovik.android1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.score.data.IndexHistoryData;
import com.fennovik.android1.score.data.IndexHistoryItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Past matches with the same odds as this match at one company, page by page. A page after the last
 * one is reported as the error code Integer.MAX_VALUE.
 */
public class IndexHistoryDetailVM extends BaseViewModel {

    /**
     * Rows per page, sent as "pageSize".
     */
    private static final int PAGE_SIZE = 20;

    private final MatchHttpApi matchApi = new MatchHttpApi();
    private final Map<String, String> query = new HashMap<>();
    /**
     * The last page loaded successfully and the server's page count. Both start at 1, so loadMore
     * before any refresh reports the end at once.
     */
    private int page = 1;
    private int totalPage = 1;

    public LiveDataWrap<List<IndexHistoryItem>> refreshData = new LiveDataWrap<>();
    public LiveDataWrap<List<IndexHistoryItem>> loadMoreData = new LiveDataWrap<>();

    public IndexHistoryDetailVM(@NonNull Application application) {
        super(application);
    }

    public void updateQuery(String matchId, String bookId, int indexType, boolean sameHistory) {
        query.put("matchId", matchId);
        query.put("bookId", bookId);
        query.put("type", String.valueOf(indexType));
        // The same-history choice is sent as "1" or "0".
        query.put("isSame", sameHistory ? "1" : "0");
        query.put("pageSize", String.valueOf(PAGE_SIZE));
    }

    public void refresh() {
        load(1, refreshData);
    }

    public void loadMore() {
        // With page 3 of 3 loaded, this reports the end code instead of asking for page 4;
        // observers tell it apart from a server error by the code.
        if (page >= totalPage) {
            loadMoreData.setError(Integer.MAX_VALUE, "");
            return;
        }
        load(page + 1, loadMoreData);
    }

    private void load(int pageNum, LiveDataWrap<List<IndexHistoryItem>> target) {
        // Copied so pageNum never lands in the shared query.
        Map<String, String> params = new HashMap<>(query);
        params.put("pageNum", String.valueOf(pageNum));
        onScopeStart(matchApi.queryHistorySameOdd(params, new ScopeCallback<IndexHistoryData>(this) {
            @Override
            public void onSuccess(IndexHistoryData data) {
                // The page number advances only here, so a failed load keeps the previous value.
                page = pageNum;
                // totalPage follows the latest response, so a refresh that reports fewer pages
                // also limits later loadMore calls.
                totalPage = data.totalPage;
                target.setSuccess(data.list);
            }

            @Override
            public void onFailed(int code, String msg) {
                target.setError(code, msg);
            }
        }));
    }
}
