package com.fennovik.android1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.baselib.data.live.data.entity.LiveActivities;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.livedata.LiveDataResult;

import java.util.List;

/**
 * Only holds activitiesResult, which LiveActivitiesVM$1 writes into; this class starts no request
 * itself.
 */
public class LiveActivitiesVM extends BaseViewModel {
    private LiveHttpApi httpApi=new LiveHttpApi();
    public MutableLiveData<LiveDataResult<List<LiveActivities>>> activitiesResult=new MutableLiveData<>();
    public LiveActivitiesVM(@NonNull Application application) {
        super(application);
    }
}
