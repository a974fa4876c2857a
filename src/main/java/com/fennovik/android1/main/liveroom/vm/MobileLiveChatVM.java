/*
 * Holds a LiveHttpApi and an empty liveDetail holder for the mobile live chat screen, and starts
 * no request itself.
 */
package com.fennovik.android1.main.liveroom.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.livedata.LiveDataWrap;

public class MobileLiveChatVM extends BaseViewModel {
    private LiveHttpApi liveApi = new LiveHttpApi();
    public LiveDataWrap<LiveDetailEntityV4> liveDetail = new LiveDataWrap<>();

    public MobileLiveChatVM(@NonNull Application application) {
        super(application);
    }
}
