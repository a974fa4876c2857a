/*
 * Loads the matches for one sport over a two-day window ending at a given time and publishes every
 * outcome to matchInfoData as a LiveDataResult. setSportType should run before loadMatches,
 * because sportType starts at 0 and is sent unchanged. When a window returns no matches, the
 * server's startTime is used to request again from that date, and lastStartTime stops the same
 * date from being requested twice in a row. The class also forwards follow and unfollow requests
 * and picks the hottest anchor from a list.
 */
package com.fennovik.android1.main.anchor.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.fennovik.android1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.fennovik.android1.baselib.data.live.data.anchor.entity.MatchInfoGroup;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.score.data.FollowedHttpApi;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchInfoVM extends BaseViewModel {
    LiveHttpApi liveHttpApi = new LiveHttpApi();

    public MutableLiveData<LiveDataResult<List<MatchInfo>>> matchInfoData = new MutableLiveData<>();
    FollowedHttpApi followedHttpApi = new FollowedHttpApi();
    private int sportType;//赛事类型
    public MatchInfoVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Date of the last follow-up request; reset to "" on every path that publishes a result, so a
     * fresh load can follow back again.
     */
    private String lastStartTime = "";

    /**
     * Logged-in users are identified by uid, others by device id; an exception or a null id both
     * leave "", so the parameter is never null.
     */
    private String getUserId() {
        String userId = "";
        try {
            if (LoginManager.isLoggedIn()) {
                userId = LoginManager.getUid2() + "";
            } else {
                userId = AppUtils.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (userId == null) {
            userId = "";
        }
        return userId;
    }

    public void loadMatches(long currentTime, boolean isLoadAll, boolean isUpdate) {
        Map<String, String> map = new HashMap<>();
        map.put("sportType", sportType+"");
        map.put("userId", getUserId());
        // Window start is 172800000 ms earlier; for a currentTime on day D the dates sent are D-2
        // and D, in default-timezone yyyy-MM-dd.
        map.put("startDate", formatDate((currentTime - 172800000L) + ""));//48小时内请求
        map.put("endDate", formatDate(currentTime + ""));
        liveHttpApi.getMatchInfoGroup(BaseHttpApi.getLiveBaseUrl()+LiveHttpApi.anchorMatchListUrl, map, new ScopeCallback<MatchInfoGroup>(MatchInfoVM.this) {
            @Override
            public void onSuccess(MatchInfoGroup data) {
                LiveDataResult<List<MatchInfo>> dataResult = new LiveDataResult<>();
                // A null reply is sent through onFailed with an empty message, which gives
                // observers the default network-failure text.
                if (data == null) {
                    //返回为Null
                    onFailed(-1, "");
                    return;
                } else {
                    List<MatchInfo> matchInfos = data.getMatchInfos();
                    // An empty list with a new startTime and not an update triggers a follow-up
                    // request instead of publishing; a repeated startTime, a blank one, or
                    // isUpdate ends the search with an error result.
                    if (matchInfos == null || matchInfos.isEmpty()) {
                        //没有数据
                        if (!TextUtils.isEmpty(data.getStartTime()) && !data.getStartTime().equals(lastStartTime) && !isUpdate) {
                            //请求更多
                            loadMatches(parseDate(data.getStartTime()), isLoadAll,isUpdate);
                            lastStartTime = data.getStartTime();
                            return;
                        } else {
                            lastStartTime = "";
                            // For an empty result isLoadAll takes priority over isUpdate, and each
                            // case gets its own code so observers can tell them apart.
                            if (isLoadAll) {
                                dataResult.setError(2147483646, "已加载全部");
                            } else if (isUpdate) {
                                dataResult.setError(2147483644, "暂无更新数据");
                            } else {
                                dataResult.setError(Integer.MIN_VALUE, "暂无数据");
                            }
                        }
                    } else {
                        //获取到数据
                        lastStartTime = "";
                        dataResult.setData(matchInfos);
                        // With data, isUpdate takes priority over isLoadAll, the reverse of the
                        // empty case; a plain load leaves the errorCode unset.
                        if (isUpdate) {
                            //拉取更新
                            dataResult.setErrorCode(2147483645);
                        } else if (isLoadAll) {
                            //加载全部
                            dataResult.setErrorCode(Integer.MAX_VALUE);
                        }
                    }
                }
                //设置结果
                matchInfoData.setValue(dataResult);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // Failure clears the follow-up state so the next load starts fresh.
                lastStartTime = "";
                LiveDataResult<List<MatchInfo>> dataResult = new LiveDataResult<>();
                dataResult.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "网络出了小差，连接失败~" : errorMsg);
                matchInfoData.setValue(dataResult);
            }
        });
    }




    /**
     * isFollow is the current state: true cancels the appointment and false books one; the
     * caller's callback receives either reply.
     */
    public void updateFollow(boolean isFollow, String anchorId, LifecycleCallback<String> callback) {
        if (isFollow) {
            //取消
            liveHttpApi.cancelAppointment(anchorId, callback);
        } else {
            //预约
            liveHttpApi.bookAppointment(anchorId, callback);
        }
    }

    /**
     * Takes epoch milliseconds as a decimal string; non-numeric input returns "" instead of
     * throwing.
     */
    private String formatDate(String start) {
        try {
            Date date = new Date(Long.valueOf(start));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Inverse of formatDate: returns midnight of the given day in the default timezone, or 0 when
     * the text is not yyyy-MM-dd.
     */
    public long parseDate(String date) {
        try {
            long startTime = new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
            return startTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Orders anchors by descending hot value: 50 against 30 gives a difference of 20, returns -1,
     * and puts the 50 first.
     */
    private static int compareByHot(AnchorInfo2 anchor, AnchorInfo2 anchor2) {
        long hot = StringParser.parseLong(anchor.getAnchorHot()) - StringParser.parseLong(anchor2.getAnchorHot());
        if (hot > 0) {
            return -1;
        } else if (hot < 0) {
            return 1;
        } else {
            return 0;
        }
    }

    private Comparator hotComparator = (Comparator<AnchorInfo2>) (anchor, anchor2) -> compareByHot(anchor, anchor2);

    /**
     * Sorts the caller's list in place and returns the first id; an empty list throws
     * IndexOutOfBoundsException.
     */
    public String getTopAnchorId(List<AnchorInfo2> anchorInfo2List) {
        Collections.sort(anchorInfo2List, hotComparator);
        return anchorInfo2List.get(0).getAnchorId();
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }
}
