/*
 * Holds one hot-match reply as plain public lists: recommendations, live entries, and the hot
 * matches of each sport, with one list apiece for football, basketball, tennis and baseball.
 */
package com.fennovik.android1.baselib.data.live.data.response;

import com.fennovik.android1.baselib.data.live.data.entity.HotMatchEntity;
import com.fennovik.android1.baselib.data.live.data.entity.MatchLiveEntity;
import com.fennovik.android1.baselib.data.live.data.entity.RecommendInfo;

import java.util.List;

public class HotMatchResponse {
    public List<RecommendInfo> recommendInfoList;
    public List<MatchLiveEntity> matchLiveList;
    public List<HotMatchEntity> footballMatch;
    public List<HotMatchEntity> basketballMatch;
    public List<HotMatchEntity> tennisMatch;
    public List<HotMatchEntity> baseballMatch;
}
