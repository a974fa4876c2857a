/*
 * Fetches mission data through FollowedHttpApi and UserHttpApi and publishes each result on its
 * own LiveDataWrap for the detail screen to observe. Mission list responses are regrouped before
 * publishing: items sharing a group id become one adapter entry with a step count and a step
 * total. Each callback is a LifecycleCallback built from the passed activity. Failure is published
 * in two ways: the mission list and add-friend requests publish a success carrying null, while the
 * echat, author and anchor requests publish an error, with a default text when the server message
 * is empty.
 */
package com.fennovik.android1.mission;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.anchor.RandomAnchorInfo;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.data.bean.MissionAuthorBean;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.score.data.FollowedHttpApi;
import com.fennovik.android1.user.data.UserHttpApi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MissionVM extends BaseViewModel {

    private FollowedHttpApi followedApi;
    public LiveDataWrap<MissionListBean> moneyMissionLiveData;
    public LiveDataWrap<MissionListBean> tkMissionLiveData;
    public LiveDataWrap<MissionOtherBean> addFriendLiveData;

    public LiveDataWrap<RandomAnchorInfo> anchorLiveData;

    public LiveDataWrap<List<MissionAuthorBean>> authorLiveData;
    public LiveDataWrap<LineServiceData> echatLiveData;

    public MissionVM(@NonNull Application application) {
        super(application);

        followedApi = new FollowedHttpApi();
        moneyMissionLiveData = new LiveDataWrap<>();
        tkMissionLiveData = new LiveDataWrap<>();
        addFriendLiveData = new LiveDataWrap<>();
        anchorLiveData = new LiveDataWrap<>();
        authorLiveData = new LiveDataWrap<>();
        echatLiveData = new LiveDataWrap<>();

    }

    /**
     * A null response yields a fresh bean and skips grouping. For a non-null bean, each use list
     * is rebuilt from its source list, and a null or empty source becomes an empty list, so those
     * use lists are never null after this call.
     */
    private MissionListBean groupMissionLists(MissionListBean result) {
        if (result == null) return new MissionListBean();
        boolean hasMissionList = result.getMissionList() != null && !result.getMissionList().isEmpty();
        boolean hasOtherList = result.getOtherList() != null && !result.getOtherList().isEmpty();

        result.setMissionUseList(hasMissionList ? groupItems(result.getMissionList()) : new ArrayList<>());
        result.setOtherUseList(hasOtherList ? groupItems(result.getOtherList()) : new ArrayList<>());
        return result;
    }

    // Merges items sharing a group id into one adapter entry, counting steps and finished steps.
    private List<MissionAdapterUseDataBean> groupItems(List<MissionItemBean> list) {
        // LinkedHashMap keeps entries in the order each group id first appears. Example for one
        // ordinary group whose items have status "1", "0", "1": the first item creates an entry
        // with step 1 and stepSum 1, the second gives stepSum 2 and step 1, and the third gives
        // stepSum 3 and step 2.
        Map<String, MissionAdapterUseDataBean> map = new LinkedHashMap<>();
        for (MissionItemBean item : list) {
            MissionAdapterUseDataBean data = map.get(item.getGroupId());
            if (data != null) {
                data.getUseList().add(item);
                // Reward type and amount are replaced by every later item in the group whose
                // status is "1", so the entry ends up with the last such item's reward, or keeps
                // the first item's reward when no later item has that status.
                data.setRewardTypeId(item.getStatus().equals("1") ? item.getRewardTypeId() : data.getRewardTypeId());
                data.setRewardAmount(item.getStatus().equals("1") ? item.getRewardAmount() : data.getRewardAmount());
                // Group "12" always keeps stepSum at 1. Its step becomes 0 if it was already 1 or
                // the new item's status is not "1", and 1 otherwise. Example: a first item with
                // status "1" sets step 1, and a second item of any status then sets it to 0.
                if (data.getGroupId().equals("12")) {
                    data.setStep(((data.getStep() == 1) || !item.getStatus().equals("1")) ? 0 : 1);
                    data.setStepSum(1);
                } else {
                    data.setStepSum(data.getStepSum() + 1);
                    data.setStep(item.getStatus().equals("1") ? data.getStep() + 1 : data.getStep());
                }
                map.put(item.getGroupId(), data);
            } else {
                data = new MissionAdapterUseDataBean();
                data.setUseList(new ArrayList<MissionItemBean>());
                data.getUseList().add(item);
                // Status is compared with "1" through the item's own getStatus, so every item
                // needs a non-null status or the call throws.
                data.setStep(item.getStatus().equals("1") ? 1 : 0);
                data.setRewardAmount(item.getRewardAmount());
                data.setBusinessTypeId(item.getBusinessTypeId());
                data.setGroupId(item.getGroupId());
                data.setGroupName(item.getGroupName());
                data.setTaskTypeId(item.getTaskTypeId());
                data.setRewardTypeId(item.getRewardTypeId());
                data.setStepSum(1);
                map.put(item.getGroupId(), data);
            }
        }
        // Returns a new list, so the map is not shared with the caller.
        return new ArrayList<>(map.values());
    }

    /**
     * Failure publishes success with null, so observers of addFriendLiveData must read null data
     * as failure.
     */
    public void requestAddFriend(int type, String servicer, MissionDetailsActivity activity) {
        followedApi.getMissionAddFriend(type, servicer, new LifecycleCallback<MissionOtherBean>(activity) {
            @Override
            public void onSuccess(MissionOtherBean data) {
                addFriendLiveData.setSuccess(data);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                addFriendLiveData.setSuccess(null);
            }
        });
    }

    public void requestEchat(MissionDetailsActivity activity) {
        new UserHttpApi().getEchatUrl(new LifecycleCallback<LineServiceData>(activity) {
            @Override
            public void onSuccess(LineServiceData data) {
                if (data != null) {
                    echatLiveData.setSuccess(data);
                } else {
                    // A null body is routed through onFailed with code -1 and an empty message, so
                    // the default text is used.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                echatLiveData.setError(errorCode, TextUtils.isEmpty(message) ? "网络出小差，连接失败～" : message);
            }
        });
    }

    public void requestAuthorMissions(String type, MissionDetailsActivity activity) {
        followedApi.getAuthorMissionList(type, new LifecycleCallback<List<MissionAuthorBean>>(activity) {
            @Override
            public void onSuccess(List<MissionAuthorBean> data) {
                // An empty author list is treated like a failure and published as an error, not as
                // an empty success.
                if (data != null && !data.isEmpty()) {
                    authorLiveData.setSuccess(data);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                authorLiveData.setError(errorCode, TextUtils.isEmpty(message) ? "网络出了小差，连接失败~" : message);
            }
        });
    }

    public void requestMissionList(int type, MissionDetailsActivity activity) {
        followedApi.getMissionList(type, new LifecycleCallback<MissionListBean>(activity) {
            @Override
            public void onSuccess(MissionListBean data) {
                // A type of 1 goes to the money stream, and any other value goes to the tk stream.
                // The same test picks the stream on failure.
                if (type == 1) {
                    moneyMissionLiveData.setSuccess(groupMissionLists(data));
                } else {
                    tkMissionLiveData.setSuccess(groupMissionLists(data));
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                if (type == 1) {
                    // Failure publishes null rather than an error, so observers must check for
                    // null data.
                    moneyMissionLiveData.setSuccess(null);
                } else {
                    tkMissionLiveData.setSuccess(null);
                }
            }
        });
    }

    public void requestAnchorGuide( MissionDetailsActivity activity) {
        followedApi.getAnchorHomeGuidInfo1(new LifecycleCallback<RandomAnchorInfo>(activity) {
            @Override
            public void onSuccess(RandomAnchorInfo data) {
                if (data != null) {
                    // Builds the LiveDataResult itself and sets it as the value instead of calling
                    // setSuccess on the wrapper.
                    LiveDataResult<RandomAnchorInfo> liveData = new LiveDataResult<>();
                    liveData.setData(data);
                    anchorLiveData.setValue(liveData);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // Error path for a failed request, and also for a null body passed on from
                // onSuccess with code -1.
                LiveDataResult<RandomAnchorInfo> liveData = new LiveDataResult<>();
                liveData.setError(errorCode, TextUtils.isEmpty(message) ? "网络出了小差，连接失败~" : message);
                anchorLiveData.setValue(liveData);
            }
        });
    }



}
