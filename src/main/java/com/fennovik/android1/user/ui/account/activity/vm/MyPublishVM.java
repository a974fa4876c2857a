/*
 * Loads one user's personal info and exposes it through personalInfo as a success or as an error.
 */
package com.fennovik.android1.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.information.data.PersonalInfo;
import com.fennovik.android1.user.data.UserHttpApi;

/**
 * @className: MyPublishVM
 * @description: 我的发布viewModel
 */
public class MyPublishVM extends BaseViewModel {

    private UserHttpApi httpApi=new UserHttpApi();

    public LiveDataWrap<PersonalInfo> personalInfo=new LiveDataWrap<>();

    public MyPublishVM(@NonNull Application application) {
        super(application);
    }

    //加载个人信息
    public void loadPersonalInfo(long userId) {
        httpApi.getHomePagePersonalPersonInfo(String.valueOf(userId), new ApiCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo info) {
                personalInfo.setSuccess(info);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                personalInfo.setError(errorCode,message);
            }
        });
    }
}
