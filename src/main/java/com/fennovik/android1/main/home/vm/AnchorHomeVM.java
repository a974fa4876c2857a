package com.fennovik.android1.main.home.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.baselib.data.RegisterMoneyActivities;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.baselib.data.live.data.entity.Anchor;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorGroup;
import com.fennovik.android1.baselib.data.live.data.entity.LiveSearchPopular;
import com.fennovik.android1.baselib.data.live.data.entity.Notification;
import com.fennovik.android1.baselib.data.live.data.entity.NotificationCount;
import com.fennovik.android1.baselib.data.live.data.entity.NotificationEntity;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.config.anchor.AnchorConfig;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.List;

/**
 * Home screen view model. Each load posts either data or an error to its own LiveData, and most
 * loads turn a null or empty response into an error.
 */
public class AnchorHomeVM extends BaseViewModel {
    private LiveHttpApi httpApi = new LiveHttpApi();
    /**
     * True while an anchor or group request is in flight. The group callbacks here and
     * AnchorLoadCallback clear it on both success and failure.
     */
    boolean loading;
    public MutableLiveData<LiveDataResult<Anchor>> anchorLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<AnchorGroup>>> anchorGroupsLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<LiveSearchPopular>>> liveSearchPopularLiveData = new MutableLiveData<>();
    public LiveDataWrap<RegisterMoneyActivities> registerMoneyLiveData = new LiveDataWrap<>();
    public LiveDataWrap<List<CommonBannerInfo>> bannerLiveData = new LiveDataWrap<>();
    public LiveDataWrap<List<Notification>> notificationLiveData = new LiveDataWrap<>();
    public LiveDataWrap<Integer> unreadCountLiveData = new LiveDataWrap<>();

    public AnchorHomeVM(@NonNull Application application) {
        super(application);
    }

    public void loadBanners() {
        onScopeStart(httpApi.getBanners("7", new ScopeCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                bannerLiveData.setError(code, TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg);
            }

            @Override
            public void onSuccess(List<CommonBannerInfo> data) {
                // An empty banner list is reported as failure -1, so it falls back to the default
                // message.
                if (data != null && data.size() > 0) {
                    bannerLiveData.setSuccess(data);
                } else {
                    onFailed(-1, "");
                }
            }
        }));
    }

    public void loadAnchorGroups() {
        // Set before the request so callers can see that a load is pending.
        loading = true;
        httpApi.getAnchorGroups(new ScopeCallback<List<AnchorGroup>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                loading = false;
                LiveDataResult<List<AnchorGroup>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                anchorGroupsLiveData.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(List<AnchorGroup> data) {
                loading = false;
                // Only null counts as failure here; an empty group list is published as data.
                if (data != null) {
                    Logan.info( "0xpre", "主播首页从网络获取成功");
                    LiveDataResult<List<AnchorGroup>> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(data);
                    anchorGroupsLiveData.setValue(liveDataResult);
                } else {
                    onFailed(-1, "");
                }
            }
        });

    }


    public void loadLiveSearchPopular() {
        onScopeStart(httpApi.getPopularSearch(new ScopeCallback<List<LiveSearchPopular>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<LiveSearchPopular>> liveDataResult = new LiveDataResult<>();
                // The server message is passed on unchanged, even when empty. A null list on
                // success is published as data.
                liveDataResult.setError(code, msg);
                liveSearchPopularLiveData.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(List<LiveSearchPopular> data) {
                LiveDataResult<List<LiveSearchPopular>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(data);
                liveSearchPopularLiveData.setValue(liveDataResult);
            }
        }));
    }

    public void loadRegisterMoney(boolean show) {
        // When register money is disabled, no request is made and the LiveData keeps its last
        // value.
        if (!AnchorConfig.isRegisterMoneyEnabled()) {
            return;
        }
        httpApi.getRegisterActivities(new ScopeCallback<RegisterMoneyActivities>(this) {
            @Override
            public void onSuccess(RegisterMoneyActivities data) {
                if (data != null) {
                    LiveDataResult<RegisterMoneyActivities> liveDataResult = new LiveDataResult<>();
                    // The caller's show flag is copied onto the response before it is published.
                    data.setShow(show);
                    liveDataResult.setData(data);
                    registerMoneyLiveData.setValue(liveDataResult);
                } else {
                    // A null body is reported as failure with code 0.
                    onFailed(0, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<RegisterMoneyActivities> liveDataResult = new LiveDataResult<>();
                RegisterMoneyActivities registerMoneyActivities = new RegisterMoneyActivities();
                registerMoneyActivities.setShow(false);
                liveDataResult.setError(code, msg);
                registerMoneyLiveData.setValue(liveDataResult);
            }
        });
    }

    public void loadNotifications() {
        httpApi.getNotifications(new ScopeCallback<NotificationEntity>(this) {
            @Override
            public void onSuccess(NotificationEntity data) {
                if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                    notificationLiveData.setSuccess(data.getList());
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Every failure is published as -1 with this fixed message, and the server's code
                // and message are dropped.
                notificationLiveData.setError(-1, "网络出了小差,连接失败~");
            }
        });

    }

    public void loadUnreadCount() {
        httpApi.getNotificationCount(new ScopeCallback<NotificationCount>(this) {
            @Override
            public void onSuccess(NotificationCount data) {
                // Zero unread is reported as failure -1, so observers get an error rather than a
                // count of 0.
                if (data != null && data.getUnreadCount() > 0) {
                    unreadCountLiveData.setSuccess(data.getUnreadCount());
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                unreadCountLiveData.setError(-1, msg);
            }
        });
    }

    /**
     * 通知已读
     */
    public void readNotifications(List<String> noticeId) {
        // The unread count is reloaded whether marking as read succeeds or fails.
        httpApi.markNoticeRead(noticeId, new ScopeCallback<String>(this) {
            @Override
            public void onFailed(int code, String msg) {
                loadUnreadCount();
            }

            @Override
            public void onSuccess(String data) {
                loadUnreadCount();
            }
        });
    }
}
