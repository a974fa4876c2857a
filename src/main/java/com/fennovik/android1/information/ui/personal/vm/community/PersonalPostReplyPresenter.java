/*
 * Loads a user's post replies one page at a time and sends a reply action for a single post.
 * Paging goes through load, which uses the user id from the ZoneParams given to setZoneParams, or
 * 0 if none was set. replyToPost sends the post's numeric id and reports the outcome on
 * replyResult rather than through the list callback.
 */
package com.fennovik.android1.information.ui.personal.vm.community;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.data.ZoneParams;
import com.app.android1.information.http.PersonalHttpApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人我的帖子回复的viewModel
 */
public class PersonalPostReplyPresenter extends LoadMoreVM<CommunityPost> {

    /**
     * Observers get either the server response tagged with the post and its row, or an error code
     * and message.
     */
    public LiveDataWrap<String> replyResult = new LiveDataWrap<>();

    private PersonalHttpApi httpApi = new PersonalHttpApi();
    private ZoneParams zoneParams;

    public PersonalPostReplyPresenter(@NonNull Application application) {
        super(application);
    }

    private int userIdValue() {
        if (zoneParams == null)
            return 0;

        return StringParser.toInt(zoneParams.getUserId());
    }

    /**
     * Needs a non-null item whose id parses as a number, because the id is converted before the
     * request is built.
     */
    public void replyToPost(CommunityPost item, int position){
        onScopeStart(httpApi.replyToPost(StringParser.toInt(item.getId()), new ApiCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The tag carries the post and its list position so the observer can find the row
                // the result belongs to, for example position 3, without searching the list.
                Map<String,Object> extras = new HashMap<>();
                extras.put("KEY_BEAN", item);
                extras.put("KEY_POSITION", position);
                replyResult.setSuccessWithTag(response, extras);
            }

            @Override
            public void onFailed(int code, String message) {
                // On failure no tag is attached; only the server code and message are forwarded.
                replyResult.setError(code, message);
            }
        }));
    }

    public void setZoneParams(ZoneParams zoneParams) {
        this.zoneParams = zoneParams;
    }

    @Override
    protected void load() {
        onScopeStart(httpApi.loadPostReplies(userIdValue(), getParams(), getScopeCallback()));
    }
}
