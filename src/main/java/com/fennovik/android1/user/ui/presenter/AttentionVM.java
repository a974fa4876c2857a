/*
 * Loads a paged attention list and switches follow state for a user. The focus filters from
 * setFocusParams live in their own map. That map is merged into the paging parameters from
 * LoadMoreVM every time load runs, so the filters must be set before the first load.
 */
package com.fennovik.android1.user.ui.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.user.data.AttentionItemData;
import com.fennovik.android1.user.data.UserHttpApi;

import java.util.HashMap;
import java.util.Map;

public class AttentionVM extends LoadMoreVM<AttentionItemData> {


    /**
     * Kept across loads; calling setFocusParams again overwrites the same two keys instead of
     * adding new ones.
     */
    private Map<String,String> attentionParams = new HashMap<>();

    private UserHttpApi userApi = new UserHttpApi();

    public AttentionVM(@NonNull Application application) {
        super(application);
    }

    public void toggleAttention(String userId, boolean isCancel, ApiCallback callback){
        // True sends the cancel request and false sends the follow request; both report only to
        // the caller's callback, not to the list.
        if (isCancel) {
            //取消关注
            onScopeStart(userApi.attentionAuthorCancel(userId,callback));
        }else{
            //关注
            onScopeStart(userApi.attentionAuthor(userId,callback));
        }
    }

    /**
     * @param type        查询类型
     * @param focusUserId 被查询的用户ID
     */
    public void setFocusParams(int type , String focusUserId){
        attentionParams.put("focusUserId",focusUserId);
        attentionParams.put("type",String.valueOf(type));
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // putAll overwrites any base parameter with the same key, so focusUserId and type set here
        // take precedence.
        params.putAll(attentionParams);
        onScopeStart(userApi.getUserAttentionList(params, getScopeCallback()));
    }
}
