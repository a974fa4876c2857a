/*
 * Loads the anchor results of a keyword search for a paged list. LoadMoreVM calls load(), which
 * runs searchAnchors. Its callback wraps the response's anchor list, or the error code and
 * message, in a LiveDataResult and sets it on the inherited refreshData for the fragment to
 * observe. followAnchor sends a follow request and reports through followResult, the same field
 * AnchorCancelFollowCallback writes to.
 */
package com.fennovik.android1.main.search.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.data.entity.LiveSearch;
import com.fennovik.android1.baselib.data.live.data.entity.LiveSearchAnchor;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.presenter.LoadMoreVM;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class LiveSearchResultAnchorVM extends LoadMoreVM<LiveSearchAnchor> {

    private String keyword;
    /** The search on its way, if any. */
    private Disposable search;
    private LiveHttpApi api = new LiveHttpApi();

    public LiveSearchResultAnchorVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Holds an empty string on success or the code and message on failure, from both the follow
     * callback and the unfollow callback.
     */
    LiveDataWrap<String> followResult = new LiveDataWrap<>();

    public void followAnchor(long position, String anchorId){

        com.fennovik.android1.common.callback.ScopeCallback callback_f =
                new com.fennovik.android1.common.callback.ScopeCallback(LiveSearchResultAnchorVM.this) {

                    @Override
                    public void onSuccess(Object o) {
                        followResult.setSuccess("");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // An empty server message falls back to a fixed follow-failed text.
                        followResult.setError(code,TextUtils.isEmpty(msg)? "关注失败":msg);
                    }
                };

        onScopeStart(api.follow(anchorId,callback_f));
    }

    public LiveDataWrap<String> getFollowResult() {
        return followResult;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void searchAnchors(){

        ScopeCallback<LiveSearch> callback = new ScopeCallback<LiveSearch>(this) {

            @Override
            public void onSuccess(LiveSearch info) {
                // A null response posts nothing, so observers keep their previous result.
                if (info != null) {
                    List<LiveSearchAnchor> list = info.getAnchors();
                    LiveDataResult<List<LiveSearchAnchor>> livedata = new LiveDataResult<>();
                    livedata.setData(list);
                    refreshData.setValue(livedata);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<LiveSearchAnchor>> livedata = new LiveDataResult<>();
                livedata.setError(code, msg);
                refreshData.setValue(livedata);
            }
        };

        // This is the same search call the other tabs use, with a different second argument. No
        // page number is passed, so every load repeats the same query.
        // A new search cancels the one still on its way, whose answer would replace the new one.
        if (search != null) search.dispose();
        onScopeStart(search = api.searchLives(keyword,"2",null,callback));
    }

    @Override
    protected void load() {
        searchAnchors();
    }
}
