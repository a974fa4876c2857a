/*
 * ARouter service contract for match data: a list by type, detail by id and the schedule as
 * PreloaderResults, plus start, stop and refresh calls for match polling.
 */
package com.fennovik.android1.baselib.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.bfw.lib.preloader.entity.PreloaderResult;

/**
 * 赛事服务Provider接口
 */
public interface IMatchProvider extends IProvider {
    
    PreloaderResult getMatchList(int type);
    
    PreloaderResult getMatchDetail(long matchId);
    
    PreloaderResult getMatchSchedule();
    
    void startMatchPolling();
    
    void stopMatchPolling();
    
    void refreshMatches();
}
