/*
 * Exposes activitiesResult as LiveData of LiveDataResult and supplies ActivitiesCallback, which
 * turns replies into a data or error result on a view model set into its vm field.
 */
package com.fennovik.android1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.baselib.data.live.data.entity.LiveActivities;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import java.util.ArrayList;

import java.util.List;

/**
 * Only holds activitiesResult, which ActivitiesCallback writes into; this class starts no request
 * itself.
 */
public class LiveActivitiesVM extends BaseViewModel {
    private LiveHttpApi httpApi=new LiveHttpApi();
    public MutableLiveData<LiveDataResult<List<LiveActivities>>> activitiesResult=new MutableLiveData<>();
    public LiveActivitiesVM(@NonNull Application application) {
        super(application);
    }

    static class ActivitiesCallback extends ScopeCallback<List<LiveActivities>> {
        LiveActivitiesVM vm;

        protected ActivitiesCallback() {
            // Passes null as the scope, so vm must be assigned before any reply arrives or the
            // callbacks dereference null.
            super(null);
        }

        @Override
        public void onSuccess(List<LiveActivities> data) {
            // A null list is published as an empty list, so observers see success rather than
            // error.
            if (data == null) {
                LiveDataResult<List<LiveActivities>> result = new LiveDataResult<List<LiveActivities>>();
                result.setData(new ArrayList<>());
                vm.activitiesResult.setValue(result);
            } else {
                LiveDataResult<List<LiveActivities>> result = new LiveDataResult<List<LiveActivities>>();
                result.setData(data);
                vm.activitiesResult.setValue(result);
            }
        }

        @Override
        public void onFailed(int errorCode, String errorMessage) {
            LiveDataResult<List<LiveActivities>> result = new LiveDataResult<List<LiveActivities>>();
            result.setError(errorCode, errorMessage);
            // Failures carry the server code and message unchanged.
            vm.activitiesResult.setValue(result);
        }
    }
}
