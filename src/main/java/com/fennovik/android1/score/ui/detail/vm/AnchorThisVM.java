/*
 * Loads the anchor group for a match into anchorResult, and handles the follow and booking actions
 * for anchors. loadAnchor chooses between two endpoints, and each wraps success or failure in a
 * new LiveDataResult; a failure uses the x_c string when its message is empty. The follow and
 * booking calls skip LiveData and pass the caller's callback straight to LiveHttpApi.
 */
package com.fennovik.android1.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.anchor.MatchAnchorGroup;
import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.data.live.data.entity.AttentionResult;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.score.R;

public class AnchorThisVM extends BaseViewModel {

    private MatchHttpApi httpApi = new MatchHttpApi();
    private LiveHttpApi liveHttpApi = new LiveHttpApi();

    public MutableLiveData<LiveDataResult<MatchAnchorGroup>> anchorResult = new MutableLiveData<>();

    public AnchorThisVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The callback is passed through untouched, so the result reaches the caller and not
     * anchorResult.
     */
    public void updateAttention(String anchorId, boolean attention, LifecycleCallback<AttentionResult> callback) {
        if (attention) {
            liveHttpApi.getAttentionResult(anchorId, callback);
        } else {
            liveHttpApi.cancelAttentionResult(anchorId, callback);
        }
    }

    /**
     * Type 1 uses the getLiveGroup endpoint through loadAnchorGroup; every other type, including
     * 0, uses getLiveAnchorGroup. Both send the id as a decimal string and write to the same
     * anchorResult, so the last value set replaces earlier ones.
     */
    public void loadAnchor(int matchId,int type) {
        if(type==1){
            loadAnchorGroup(matchId);
        }else {
            httpApi.getLiveAnchorGroup(""+matchId, new ScopeCallback<MatchAnchorGroup>(this) {
                @Override
                public void onSuccess(MatchAnchorGroup matchAnchorGroup) {
                    LiveDataResult<MatchAnchorGroup> result = new LiveDataResult<>();
                    matchAnchorGroup.setOtherMatchList(matchAnchorGroup.getOtherMatchList());
                    matchAnchorGroup.setMatchList(matchAnchorGroup.getMatchList());
                    result.setData(matchAnchorGroup);
                    anchorResult.setValue(result);
                }

                @Override
                public void onFailed(int code, String message) {
                    LiveDataResult<MatchAnchorGroup> result = new LiveDataResult<>();
                    // Each response gets a new result object, and a null or empty message falls
                    // back to x_c.
                    result.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString(R.string.x_c) : message);
                    anchorResult.setValue(result);
                }
            });
        }


    }
    public void loadAnchorGroup(int matchId) {

        // Shares anchorResult and the error fallback with the non-1 branch of loadAnchor.
        httpApi.getLiveGroup(""+matchId, new ScopeCallback<MatchAnchorGroup>(this) {
            @Override
            public void onSuccess(MatchAnchorGroup matchAnchorGroup) {
                LiveDataResult<MatchAnchorGroup> result = new LiveDataResult<>();
                matchAnchorGroup.setOtherMatchList(matchAnchorGroup.getOtherMatchList());
                matchAnchorGroup.setMatchList(matchAnchorGroup.getMatchList());
                result.setData(matchAnchorGroup);
                anchorResult.setValue(result);
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<MatchAnchorGroup> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString(R.string.x_c) : message);
                anchorResult.setValue(result);
            }
        });
    }
    /**
     * When isCancle is true, only groupId is sent and typrId is ignored; otherwise both ids are
     * sent. The callback receives the result directly.
     */
    public void loadStreamUrl(boolean isCancle, String groupId, String typrId, LifecycleCallback<String> callback) {
        if(isCancle){
            liveHttpApi.cancelAppointment(groupId,callback);
        }else {

            liveHttpApi.bookMatchForAnchor(groupId,typrId,callback);
        }

    }
}
