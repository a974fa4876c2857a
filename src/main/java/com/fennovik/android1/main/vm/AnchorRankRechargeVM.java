package com.fennovik.android1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.main.liveroom.vm.AnchorRankFansVM;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The anchors' ranking boards of the live room (weekly, monthly, total by load type): the anchor
 * ranking, padded to ten as AnchorRankFansVM pads its price ranking, with the follows sent since
 * the last load kept so a second tap waits.
 */
public class AnchorRankRechargeVM extends AnchorRankFansVM {

    public LiveDataWrap<List<AnchorRankBean>> rankResult = rankLiveData;

    private final Set<String> followsInProgress = new HashSet<>();

    public AnchorRankRechargeVM(@NonNull Application application) {
        super(application);
    }

    /** A reload also ends the wait on follows sent before it. */
    public void loadRankList(int loadType) {
        followsInProgress.clear();
        api.getAnchorRankList(loadType, rankCallback());
    }

    public boolean isFollowInProgress(String userId) {
        return followsInProgress.contains(userId);
    }

    @Override
    public void followAnchor(String anchorId) {
        followsInProgress.add(anchorId);
        super.followAnchor(anchorId);
    }
}
