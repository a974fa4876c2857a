/*
 * Loads the invite list for the current banner's link and publishes it through inviteResult, and
 * forwards invite claims to a callback the caller supplies. setBannerInfo must run before
 * loadInvites for the request to use the intended link.
 */
package com.fennovik.android1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.baselib.data.live.data.entity.LiveActivitiesInvite;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;

import java.util.List;

public class LiveActivitiesInviteVM extends BaseViewModel {
    private LiveHttpApi httpApi=new LiveHttpApi();
    public MutableLiveData<LiveDataResult<List<LiveActivitiesInvite>>> inviteResult=new MutableLiveData<>();
    private CommonBannerInfo bannerInfo=new CommonBannerInfo();
    public LiveActivitiesInviteVM(@NonNull Application application) {
        super(application);
    }

    public CommonBannerInfo getBannerInfo() {
        return bannerInfo;
    }

    public void loadInvites() {
        // The request is handed to onScopeStart so BaseViewModel can tie it to this view model's
        // scope.
        onScopeStart(httpApi.getActivityInvites(bannerInfo.getLink(), new ScopeCallback<List<LiveActivitiesInvite>>(this) {
            @Override
            public void onSuccess(List<LiveActivitiesInvite> data) {
                if (data==null|| data.isEmpty()){
                    // A null or empty list is reported as failure code -1 with an empty message.
                    onFailed(-1,"");
                }else{
                    LiveDataResult<List<LiveActivitiesInvite>> result=new LiveDataResult<>();
                    result.setData(data);
                    inviteResult.setValue(result);
                }
            }
            @Override
            public void onFailed(int code, String errorMsg) {
                LiveDataResult<List<LiveActivitiesInvite>> result=new LiveDataResult<> ();
                result.setError(code,errorMsg);
                inviteResult.setValue(result);
            }
        }));
    }

    public void submitInvite(String activityId, String invitationCode, LifecycleCallback<String> lifecycleCallback) {
        // The outcome goes only to the caller's callback; nothing is written to inviteResult.
        onScopeStart(httpApi.claimShare(activityId, invitationCode, lifecycleCallback));
    }

    public void setBannerInfo(CommonBannerInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
    }
}
