/*
 * Runs a nickname search for special materials and publishes the result or error in searchData. It
 * also follows or unfollows a user through InforMationHttpApi, and that result goes only to the
 * caller's callback, not to LiveData. Both requests are handed to BaseViewModel's onScopeStart.
 */
package com.fennovik.android1.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.app.android1.information.http.InforMationHttpApi;
import com.fennovik.android1.material.model.api.MaterialApi;
import com.fennovik.android1.material.model.entity.FocusListBean;

import java.util.List;

public class MaterialSpecialSearchResultVM extends BaseViewModel {

    private InforMationHttpApi inforMationHttpApi = new InforMationHttpApi();
    private MaterialApi api = new MaterialApi();

    public MutableLiveData<LiveDataResult<List<FocusListBean.FocusBean>>> searchData = new MutableLiveData<>();

    public MaterialSpecialSearchResultVM(@NonNull Application application) {
        super(application);
    }


    /**
     * isSub true means the user is already followed, so the follow is cancelled; false sends a new
     * follow.
     */
    public void attentionAction(int userId, boolean isSub, ApiCallback callback) {
        if (isSub) {
            onScopeStart(inforMationHttpApi.cancelPostAttention(userId, callback));
        } else {
            onScopeStart(inforMationHttpApi.postAttention(userId,callback));
        }
    }

    public void search(String nickname) {
        onScopeStart(api.getMaterialSpecialSearch(nickname, new ApiCallback<List<FocusListBean.FocusBean>>() {
            @Override
            public void onFailed(int type, String msg) {
                LiveDataResult<List<FocusListBean.FocusBean>> result = new LiveDataResult<>();
                // Every failure is published with code -1, whatever type the callback received,
                // and the fallback text is used when the message is empty.
                result.setError(-1, TextUtils.isEmpty(msg)? "网络出了小差，连接失败~" : msg);
                searchData.setValue(result);
            }

            @Override
            public void onSuccess(List<FocusListBean.FocusBean> data) {
                // A null body counts as a failure and goes through onFailed, so observers get an
                // error result, never null data.
                if (data != null) {
                    LiveDataResult<List<FocusListBean.FocusBean>> result = new LiveDataResult<>();
                    result.setData(data);
                    searchData.setValue(result);
                } else {
                    onFailed(-1, "网络出了小差，连接失败~");
                }
            }
        }));
    }
}
