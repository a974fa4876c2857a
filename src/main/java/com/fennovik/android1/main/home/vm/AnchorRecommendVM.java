/*
 * Holds the anchor recommendation screen's LiveData outputs along with helpers for follow
 * toggling, login checks, merging anchor lists and publishing a random anchor.
 * RandomAnchorCallback calls publishRandomAnchor for logged-in users, and that method checks login
 * gifts before posting to randomAnchorLiveData. mergeAnchors removes duplicates by anchor id and
 * sorts the result with hotComparator.
 */
package com.fennovik.android1.main.home.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.anchor.AnchorInfo;
import com.fennovik.android1.anchor.RandomAnchorInfo;
import com.fennovik.android1.baselib.data.live.data.entity.Anchor;
import com.fennovik.android1.baselib.data.live.data.itemdata.LoginGift;
import com.fennovik.android1.baselib.utils.StringParser;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AnchorRecommendVM extends BaseViewModel {
    private LiveHttpApi httpApi = new LiveHttpApi();
    public MutableLiveData<LiveDataResult<List<MultiItemEntity>>> listLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<RandomAnchorInfo>> randomAnchorLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<Anchor>> anchorLiveData = new MutableLiveData<>();
    /**
     * Orders anchors by parsed hot value, highest first, using the sign of the difference. For
     * example, hot 500 against 200 gives -1, so 500 sorts ahead.
     */
    private Comparator hotComparator = new Comparator<AnchorInfo>() {

        @Override
        public int compare(AnchorInfo o1, AnchorInfo o2) {

            long hot1 = StringParser.parseLong(o1.getAnchorHot());
            long hot2 = StringParser.parseLong(o2.getAnchorHot());
            if (hot1 - hot2 > 0) {
                return -1;
            } else if (hot1 - hot2 < 0) {
                return 1;
            } else {
                return 0;
            }
        }
    };

    public AnchorRecommendVM(@NonNull Application application) {
        super(application);
    }

    public void reload() {
    }

    /**
     * Posts anchorList when any gift has status 0. If the gift request fails, the anchor is posted
     * anyway, but a successful reply with a null, empty or all-nonzero-status list posts nothing.
     */
    final void publishRandomAnchor(RandomAnchorInfo anchorList) {
        httpApi.getLoginGifts(new ScopeCallback<List<LoginGift>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<RandomAnchorInfo> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(anchorList);
                randomAnchorLiveData.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(List<LoginGift> data) {
                if (data != null && !data.isEmpty()) {
                    boolean ok = false;
                    for (LoginGift entity : data) {
                        if (entity.getStatus() == 0) {
                            ok = true;
                            break;
                        }
                    }
                    if (ok) {
                        LiveDataResult<RandomAnchorInfo> liveDataResult = new LiveDataResult<>();
                        liveDataResult.setData(anchorList);
                        randomAnchorLiveData.setValue(liveDataResult);
                    }

                }
            }
        });
    }


    /**
     * isFollowed chooses the call: true cancels the appointment, false books one, and the result
     * goes straight to the caller's callback.
     */
    public void requestFollow(boolean isFollowed, String anchorId, LifecycleCallback<String> lifecycleCallback) {
        if (isFollowed) {
            httpApi.cancelAppointment(anchorId, lifecycleCallback);
        } else {
            httpApi.bookAppointment(anchorId, lifecycleCallback);
        }
    }

    public boolean isLogin() {
        return LoginManager.isLoggedIn();
    }

    /**
     * Returns a new list and leaves both input lists unchanged, though anchors from oldData get
     * their hot value overwritten by a matching new entry. New entries that are null, have an
     * empty id or match an existing id are not appended. Example: old [A hot 5] and new [B hot 9,
     * A hot 7] update A to 7, append B, then sort to [B 9, A 7].
     */
    public List<AnchorInfo> mergeAnchors(List<AnchorInfo> oldData, List<AnchorInfo> newData) {
        List<AnchorInfo> list = new ArrayList<>();
        List<AnchorInfo> nList = new ArrayList<>();
        if (oldData != null && !oldData.isEmpty()) {
            list.addAll(oldData);
        }
        if (newData != null && !newData.isEmpty()) {
            nList.addAll(newData);
        }
        for (AnchorInfo newEntity : nList) {
            if (newEntity == null) {
                continue;
            }
            String id = newEntity.getAnchorId();
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            boolean isAdd = true;
            for (AnchorInfo oe : list) {
                if (oe == null) {
                    continue;
                }
                if (!id.equals(oe.getAnchorId())) {
                    continue;
                }
                isAdd = false;
                oe.setAnchorHot(newEntity.getAnchorHot());
                break;
            }
            if (isAdd) {
                list.add(newEntity);
            }
        }
        // 排序
        Collections.sort(list, hotComparator);
        return list;
    }
}
