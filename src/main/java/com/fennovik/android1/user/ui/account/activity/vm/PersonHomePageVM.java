/*
 * ViewModel for a user's home page: it loads that user's profile into personalInfo for the screen
 * to observe and forwards follow or unfollow requests. Each HTTP request is handed to onScopeStart
 * from the base class.
 */
package com.fennovik.android1.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.information.data.PersonalInfo;
import com.fennovik.android1.user.data.UserHttpApi;

public class PersonHomePageVM extends BaseViewModel {

    private UserHttpApi userHttpApi = new UserHttpApi();
    public LiveDataWrap<PersonalInfo> personalInfo = new LiveDataWrap<>();

    public PersonHomePageVM(@NonNull Application application) {
        super(application);
    }

    /**
     * isFollowed picks the request: true calls attentionAuthor, false calls attentionAuthorCancel.
     * The caller's callback is passed through untouched, so the outcome goes straight back to the
     * caller and not into a LiveData field.
     */
    public void toggleAttention(String uid, boolean isFollowed, ApiCallback callback) {
        if (isFollowed) {
            onScopeStart(userHttpApi.attentionAuthor(uid, callback));
        } else {
            onScopeStart(userHttpApi.attentionAuthorCancel(uid, callback));
        }
    }

    public void loadPersonalInfo(long uid) {
        // The numeric uid is sent as its decimal text, e.g. 1024L becomes "1024", because the
        // profile request takes a String id.
        onScopeStart(userHttpApi.getHomePagePersonalPersonInfo(String.valueOf(uid), new ApiCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo info) {
                personalInfo.setSuccess(info);
            }

            @Override
            public void onFailed(int errCode, String msg) {
                personalInfo.setError(errCode, msg);
            }
        }));
    }
}
