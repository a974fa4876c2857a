/*
 * Loads a match's odds and hands them to the page through indexResult. loadIndex starts a request
 * whose raw body Gson parses into a map from index type to its odds rows. On success the map is
 * first merged into the detail page's shared static cache and then posted. On failure only the
 * code and message are posted, and the cache is left as it was.
 */
package com.fennovik.android1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.score.data.MatchIndex;
import com.fennovik.android1.score.ui.detail.activity.IndexDetailActivity;

import java.util.List;
import java.util.Map;

/**
 * Odds of one match grouped by index type ("001" handicap, "002" win/draw/loss, "003" over/under,
 * "009" corners). The groups are also kept for the odds detail page.
 */
public class IndexVM extends BaseViewModel {

    private final MatchHttpApi matchApi = new MatchHttpApi();

    public LiveDataWrap<Map<String, List<MatchIndex>>> indexResult = new LiveDataWrap<>();

    public IndexVM(@NonNull Application application) {
        super(application);
    }

    public void loadIndex(String matchId, boolean living, boolean half) {
        // The anonymous TypeToken subclass keeps the full generic map type, which Gson needs to
        // build MatchIndex lists instead of plain maps.
        onScopeStart(matchApi.getMatchIndexes(matchId, BaseHttpApi.loadUserId(),
                body -> new Gson().fromJson(body, new TypeToken<Map<String, List<MatchIndex>>>() {
                }.getType()),
                new ScopeCallback<Map<String, List<MatchIndex>>>(this) {
                    @Override
                    public void onSuccess(Map<String, List<MatchIndex>> data) {
                        // putAll merges: a type in this answer replaces the cached one, and types
                        // missing from it stay from earlier loads. It runs before setSuccess, so
                        // the cache is already filled when observers react.
                        IndexDetailActivity.indexCache.putAll(data);
                        indexResult.setSuccess(data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        indexResult.setError(code, msg);
                    }
                }));
    }
}
