/*
 * Fetches the audience of a live room for a given actor id and publishes the list or the error
 * through the public audienceLiveData.
 */
package com.fennovik.android1.main.liveroom.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.data.entity.Audience;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;

import java.util.List;

public class LiveAudienceVM extends BaseViewModel {
    private LiveHttpApi api = new LiveHttpApi();

    /**
     * The field is public and not final; observers subscribe to it directly.
     */
    public LiveDataWrap<List<Audience>> audienceLiveData = new LiveDataWrap<>();


    public LiveAudienceVM(@NonNull Application application) {
        super(application);
    }


    public void loadAudience(String roomId, String actorId) {
        // No defaults are applied: the error code, the message and a possibly null list reach
        // observers exactly as the callback gives them.
        onScopeStart(api.getRoomAudience(roomId, actorId, new ScopeCallback<List<Audience>>(this) {
            @Override
            public void onFailed(int errorCode, String message) {
                audienceLiveData.setError(errorCode, message);
            }

            @Override
            public void onSuccess(List<Audience> audiences) {
                audienceLiveData.setSuccess(audiences);
            }
        }));

    }

}
