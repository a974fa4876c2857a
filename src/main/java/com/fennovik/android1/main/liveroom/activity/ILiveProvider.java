package com.fennovik.android1.main.liveroom.activity;

import com.fennovik.android1.baselib.data.live.data.entity.LiveDetailEntityV4;

import java.util.List;

//提供与直播相关的信息
public interface ILiveProvider {

    //直播间播放状态
    boolean isLiving();

    //推荐主播列表
    List<LiveDetailEntityV4.RecommendAnchorBean> getRecommendAnchors();
}
