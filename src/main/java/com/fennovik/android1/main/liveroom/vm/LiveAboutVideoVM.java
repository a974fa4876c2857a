/*
 * Fetches the videos tied to a live room and exposes the outcome through a LiveDataWrap that
 * callers reach only by its getter. The request goes through onScopeStart with a ScopeCallback
 * bound to this view model.
 */
package com.fennovik.android1.main.liveroom.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.data.LiveAboutVideo;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;

import java.util.List;

public class LiveAboutVideoVM extends BaseViewModel {
    private LiveHttpApi api = new LiveHttpApi();

    /**
     * The field is private and has only a getter, so observers cannot replace the instance they
     * subscribe to.
     */
    private LiveDataWrap<List<LiveAboutVideo>> aboutVideosLiveData = new LiveDataWrap<>();

    public LiveAboutVideoVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<List<LiveAboutVideo>> getAboutVideosLiveData() {
        return aboutVideosLiveData;
    }

    public void loadAboutVideos(String roomId) {
        // Success and failure are forwarded unchanged, including the server's error code and
        // message and a null list.
        onScopeStart(api.getAboutVideos(roomId, new ScopeCallback<List<LiveAboutVideo>>(this) {
            @Override
            public void onFailed(int errorCode, String message) {
                aboutVideosLiveData.setError(errorCode, message);
            }

            @Override
            public void onSuccess(List<LiveAboutVideo> liveAboutVideos) {
                aboutVideosLiveData.setSuccess(liveAboutVideos);
            }
        }));
    }


}
