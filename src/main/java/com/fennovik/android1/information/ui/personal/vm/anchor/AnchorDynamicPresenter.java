/*
 * Loads one anchor's released posts page by page and deletes single posts. load reads the user id
 * from whatever params init last stored, and LoadMoreVM supplies the paging parameters and the
 * callback that receives each page. A delete reports through deleteData. findPosition then lets
 * the screen locate that post in its list by the id the result carries.
 */
package com.fennovik.android1.information.ui.personal.vm.anchor;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.app.android1.information.http.InforMationHttpApi;
import com.app.android1.information.http.PersonalHttpApi;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.information.data.AnchorZoneParams;
import com.fennovik.android1.information.data.CommunityPost;

import java.util.List;

/**
 * An anchor's dynamics (the posts they released), page by page, and deleting one of them.
 */
public class AnchorDynamicPresenter extends LoadMoreVM<CommunityPost> {
    public MutableLiveData<LiveDataResult<String>> deleteData = new MutableLiveData<>();
    private final PersonalHttpApi httpApi = new PersonalHttpApi();
    private final InforMationHttpApi infoApi = new InforMationHttpApi();
    /**
     * Starts as an empty AnchorZoneParams, so a load before init reads the default user id instead
     * of failing on null; init replaces the whole object.
     */
    private AnchorZoneParams params = new AnchorZoneParams();

    public AnchorDynamicPresenter(@NonNull Application application) {
        super(application);
    }

    public void init(AnchorZoneParams params) {
        this.params = params;
    }

    @Override
    protected void load() {
        // StringParser.toInt turns the stored user id string into the int the request takes.
        // getParams and getScopeCallback come from LoadMoreVM, and the returned disposable goes to
        // onScopeStart.
        onScopeStart(httpApi.loadReleasedPosts(StringParser.toInt(params.getUserId()), getParams(), getScopeCallback()));
    }

    /** Deletes the dynamic postId; deleteData then holds its id, or the error. */
    public void deleteDynamic(String postId) {
        onScopeStart(infoApi.deletePost(postId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> result = new LiveDataResult<>();
                // The result carries the id the caller passed rather than the server's data, so it
                // can be matched against the list with findPosition.
                result.setData(postId);
                deleteData.setValue(result);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                LiveDataResult<String> result = new LiveDataResult<>();
                // On failure the result holds no post id, only the code and message, so the screen
                // cannot tell from it which post failed.
                result.setError(code, errorMsg);
                deleteData.setValue(result);
            }
        }));
    }

    /** The position of the post topicId in posts, or -1. */
    public int findPosition(String topicId, List<CommunityPost> posts) {
        // A null id or list returns -1, as does a miss. If ids repeat, the first match wins: with
        // topicId "7" and posts whose ids are 5, 7, 7, the result is 1.
        if (topicId == null || posts == null) {
            return -1;
        }
        for (int i = 0; i < posts.size(); i++) {
            if (topicId.equals(posts.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }
}
