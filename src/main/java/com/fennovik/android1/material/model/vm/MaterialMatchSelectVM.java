/*
 * Fetches a user's personal info and posts only its prophecy-author flag to materialUserData. A
 * failed request or a null info object posts -1 as data, not an error, so observers must treat -1
 * as unknown.
 */
package com.fennovik.android1.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.information.data.PersonalInfo;
import com.app.android1.information.http.PersonalHttpApi;

public class MaterialMatchSelectVM extends BaseViewModel {

    private PersonalHttpApi httpApi = new PersonalHttpApi();

    public MaterialMatchSelectVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<LiveDataResult<Integer>> materialUserData = new MutableLiveData<>();
    /**
     * userId is passed straight to getPersonalInfo. This method does no checks on it.
     */
    public void getMaterialState(String userId){
        onScopeStart(httpApi.getPersonalInfo(userId, new ApiCallback<PersonalInfo>() {
            @Override
            public void onFailed(int errCode, String msg) {
                LiveDataResult<Integer> result = new LiveDataResult<>();
                result.setData(-1);
                materialUserData.setValue(result);
            }

            @Override
            public void onSuccess(PersonalInfo t) {
                if (t != null) {
                    LiveDataResult<Integer> result = new LiveDataResult<>();
                    result.setData(t.getIsProphecyAuthor());
                    materialUserData.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }
        }));
    }
}
