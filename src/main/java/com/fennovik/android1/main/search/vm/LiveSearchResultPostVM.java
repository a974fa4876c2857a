/*
 * Runs the post part of a live search and hands the posts to the view through the inherited
 * refreshData. setSearchKeyword must come before load or requestPosts, which sends the keyword
 * with the fixed argument "6" and no handler. Success sets the post list as data, and failure sets
 * the code and message as an error on the same LiveData.
 */
package com.fennovik.android1.main.search.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.data.entity.LiveSearch;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.information.data.CommunityPost;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**直播搜索 帖子搜索列表
 */
public class LiveSearchResultPostVM extends LoadMoreVM<CommunityPost> {
    private LiveHttpApi httpApi = new LiveHttpApi();


    private String searchKeyword;
    /** The search on its way, if any. */
    private Disposable search;

    public LiveSearchResultPostVM(@NonNull Application application) {
        super(application);
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public void requestPosts() {
        // searchKeyword is read when the request starts, so call setSearchKeyword first.
        // A new search cancels the one still on its way, whose answer would replace the new one.
        if (search != null) search.dispose();
        // The Disposable is stored in search, so the next call can dispose it, and is also passed
        // to onScopeStart.
        onScopeStart(search = httpApi.searchLives(searchKeyword,
                "6", null, new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch data) {
                // With a null body nothing is posted and the list on screen stays as it was.
                if(data != null) {
                    List<CommunityPost> posts = data.getPostList();
                    LiveDataResult<List<CommunityPost>> postsLiveData = new LiveDataResult<>();
                    postsLiveData.setData(posts);
                    refreshData.setValue(postsLiveData);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Errors travel through the same refreshData as results, so its observer has to
                // tell an error result from a data result.
                LiveDataResult<List<CommunityPost>> postsLiveData = new LiveDataResult<>();
                postsLiveData.setError(code, msg);
                refreshData.setValue(postsLiveData);
            }
        }));
    }

    @Override
    protected void load() {
        requestPosts();
    }
}
