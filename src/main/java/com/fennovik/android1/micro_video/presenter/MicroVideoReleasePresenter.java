package com.fennovik.android1.micro_video.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.micro_video.api.MicroVideoApi;
import com.fennovik.android1.micro_video.bean.MicroVideo;

import java.util.Map;

import rxhttp.wrapper.entity.Response;

/**
 * Pages of one user's videos of one kind (1 works, 2 likes, 3 favorites), and deleting one.
 */
public class MicroVideoReleasePresenter extends LoadMoreVM<MicroVideo> {

    private final MicroVideoApi api = new MicroVideoApi();
    private int type = 1;
    private String userId;

    public MicroVideoReleasePresenter(@NonNull Application application) {
        super(application);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        params.put("type", type + "");
        params.put("userId", userId);
        onScopeStart(api.loadPersonalVideos(params, getScopeCallback()));
    }

    /** The server's message goes to onSuccess. */
    public void deleteMicroVideo(String id, LifecycleCallback<String> callback) {
        api.deleteNews(id, new ScopeCallback<Response>(this) {
            @Override
            public void onSuccess(Response data) {
                callback.onSuccess(data.c());
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                callback.onFailed(code, errorMsg);
            }
        });
    }
}
