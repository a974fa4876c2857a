/*
 * Basketball view model for the match-library info screen. loadAll starts three requests for one
 * match and publishes each outcome into LiveData held by the base class. Every request callback
 * calls onRequestFinished before publishing, which pairs with the pendingRequestCount that loadAll
 * sets first. convertBarStat scales each bar group against that group's own maximum and keeps only
 * the groups that have items. convertSeasonTeamStat relabels up to three team-stat items.
 */
package com.fennovik.android1.score.ui.match.score.presenter;

import android.app.Application;
import android.graphics.Point;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.api.BaseMatchLibInfoVM;
import com.fennovik.android1.baselib.api.data.MatchLibInfoBarStat;
import com.fennovik.android1.baselib.api.data.MatchLibInfoBarStatItem;
import com.fennovik.android1.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.fennovik.android1.baselib.api.data.MatchLibInfoSeasonTeamStatItem;
import com.fennovik.android1.baselib.api.data.MatchPlanBean;
import com.fennovik.android1.baselib.api.data.SoccerSurveyDigital;
import com.fennovik.android1.baselib.api.data.SoccerSurveyInfo;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.material.entity.BarInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatchLibInfoBasketballVM extends BaseMatchLibInfoVM {

    public MatchLibInfoBasketballVM(@NonNull Application application) {
        super(application);
    }

    /* 请求赛程 */
    private void loadMatchPlans(String matchId) {
        // The request handle is registered through onScopeStart so it is tied to this view model's
        // scope.
        onScopeStart(api.getMatchPlans(matchId, new ScopeCallback<List<MatchPlanBean>>(this) {
            @Override
            public void onFailed(int code, String message) {
                // onRequestFinished is called first on both paths, so each request reports
                // completion once whether it succeeds or fails.
                onRequestFinished();
                LiveDataResult<List<MatchPlanBean>> result = new LiveDataResult<>();
                result.setError(code, message);
                matchPlanLiveData.setValue(result);
            }

            @Override
            public void onSuccess(List<MatchPlanBean> datas) {
                onRequestFinished();
                LiveDataResult<List<MatchPlanBean>> result = new LiveDataResult<>();
                // Published as received: there is no null check, and no success flag is set.
                result.setData(datas);
                matchPlanLiveData.setValue(result);
            }
        }));
    }

    /* 请求战绩 */
    private void loadSurveyDigital2(String matchId) {
        onScopeStart(api.getSoccerSurveyDigital(matchId, new ScopeCallback<SoccerSurveyDigital>(this) {
            @Override
            public void onSuccess(SoccerSurveyDigital data) {
                onRequestFinished();
                LiveDataResult<SoccerSurveyDigital> result = new LiveDataResult<>();
                result.setData(data);
                surveyDigitalLiveData.setValue(result);
            }

            @Override
            public void onFailed(int code, String message) {
                onRequestFinished();
                LiveDataResult<SoccerSurveyDigital> result = new LiveDataResult<>();
                result.setError(code, message);
                surveyDigitalLiveData.setValue(result);
            }
        }));
    }


    /* 请求情报 */
    private void loadSurveyInfo2(String matchId) {
        onScopeStart(api.getSoccerSurveyInfo(matchId, new ScopeCallback<SoccerSurveyInfo>(this) {
            @Override
            public void onSuccess(SoccerSurveyInfo data) {
                onRequestFinished();
                LiveDataResult<SoccerSurveyInfo> result = new LiveDataResult<>();
                result.setData(data);
                surveyInfoLiveData.setValue(result);
            }

            @Override
            public void onFailed(int code, String message) {
                onRequestFinished();
                LiveDataResult<SoccerSurveyInfo> result = new LiveDataResult<>();
                result.setError(code, message);
                surveyInfoLiveData.setValue(result);
            }
        }));
    }

    /* 一键加载 */
    public void loadAll(String matchId) {
        // Returns before touching pendingRequestCount when isReadyToLoad is false, so no request
        // starts.
        if (!isReadyToLoad()){
            return;
        }

        // Set to the number of requests started below, and set before any of them, so every
        // completion is counted against the full total of three.
        pendingRequestCount = 3;
        loadMatchPlans(matchId);
        loadSurveyDigital2(matchId);
        loadSurveyInfo2(matchId);
    }

    @Override
    public List<List<BarInfo>> convertBarStat(MatchLibInfoBarStat barStat) {
        List<List<BarInfo>> barStats = new ArrayList<>();
        List<BarInfo> barInfos1 = new ArrayList<>();
        List<MatchLibInfoBarStatItem> barStatInfoList1 = barStat.getQuarter();
        if (barStatInfoList1 != null && !barStatInfoList1.isEmpty()){
            List<Float> floatList = new ArrayList<>();
            for (int i = 0; i < barStatInfoList1.size(); i ++){
                // Values are parsed from strings with StringParser.toFloat before the maximum is
                // taken.
                float gapValue = StringParser.toFloat(barStatInfoList1.get(i).getValue());
                floatList.add(gapValue);
            }
            // Collections.max is safe here because the list was checked to be non-empty.
            float maxNum = Collections.max(floatList);
            for (int i = 0; i < barStatInfoList1.size(); i ++){
                MatchLibInfoBarStatItem item = barStatInfoList1.get(i);
                BarInfo amBarInfo = new BarInfo();
                amBarInfo.setContent(item.getDesc());
                // Example: values "12", "30" and "18" give a maximum of 30 and percents of 0.4,
                // 1.0 and 0.6. When the maximum is 0 or less, percent is never set and keeps
                // BarInfo's default.
                if (maxNum > 0) {
                    amBarInfo.setPercent(StringParser.toFloat(item.getValue())/ maxNum);
                }
                // Items at index 0 to 3 get the first pair of values as their content background,
                // and items from index 4 onward get the second pair.
                if (i < 4){
                    amBarInfo.setContentBGColor(new Point(0xffec6868, 0xffff7d7d));
                }else {
                    amBarInfo.setContentBGColor(new Point(0xff6da1ff, 0xff90bdff));
                }
                amBarInfo.setName(item.getName());
                amBarInfo.setType(0);
                barInfos1.add(amBarInfo);
            }
        }
        List<BarInfo> barInfos2 = new ArrayList<>();
        // The gap group follows the same scaling, but every bar shares one background pair and has
        // type 1.
        List<MatchLibInfoBarStatItem> barStatInfoList2 = barStat.getGap();
        if (barStatInfoList2 != null && !barStatInfoList2.isEmpty()){
            List<Float> floatList = new ArrayList<>();
            for (int i = 0; i < barStatInfoList2.size(); i ++){
                float gapValue = StringParser.toFloat(barStatInfoList2.get(i).getValue());
                floatList.add(gapValue);
            }
            float maxNum = Collections.max(floatList);
            for (int i = 0; i < barStatInfoList2.size(); i ++){
                MatchLibInfoBarStatItem item = barStatInfoList2.get(i);
                BarInfo gapBarInfo = new BarInfo();
                gapBarInfo.setContent(item.getDesc());
                if (maxNum > 0) {
                    gapBarInfo.setPercent(StringParser.toFloat(item.getValue())/ maxNum);
                }
                gapBarInfo.setContentBGColor(new Point(0xffec6868, 0xffff7d7d));
                gapBarInfo.setName(item.getName());
                gapBarInfo.setType(1);
                barInfos2.add(gapBarInfo);
            }
        }



        List<BarInfo> barInfos4 = new ArrayList<>();
        // The win group scales the same way against its own maximum and uses type 3.
        List<MatchLibInfoBarStatItem> barStatInfoList4 = barStat.getWin();
        if (barStatInfoList4 != null && !barStatInfoList4.isEmpty()){
            List<Float> floatList = new ArrayList<>();
            for (int i = 0; i < barStatInfoList4.size(); i ++){
                float gapValue = StringParser.toFloat(barStatInfoList4.get(i).getValue());
                floatList.add(gapValue);
            }
            float maxNum = Collections.max(floatList);
            for (int i = 0; i < barStatInfoList4.size(); i ++){
                MatchLibInfoBarStatItem item = barStatInfoList4.get(i);
                BarInfo winBarInfo = new BarInfo();
                winBarInfo.setContent(item.getDesc());
                if (maxNum > 0) {
                    winBarInfo.setPercent(StringParser.toFloat(item.getValue())/ maxNum);
                }
                winBarInfo.setContentBGColor(new Point(0xffec6868, 0xffff7d7d));
                winBarInfo.setName(item.getName());
                winBarInfo.setType(3);
                barInfos4.add(winBarInfo);
            }
        }



        // Empty groups are left out, so the result holds 0 to 3 lists and their positions shift.
        // Callers should identify a group by its BarInfo type, not by its index.
        if (!barInfos1.isEmpty()){
            barStats.add(barInfos1);
        }
        if (!barInfos2.isEmpty()){
            barStats.add(barInfos2);
        }

        if (!barInfos4.isEmpty()){
            barStats.add(barInfos4);
        }
        return barStats;
    }


    @Override
    public List<MatchLibInfoSeasonTeamStatItem> convertSeasonTeamStat(MatchLibInfoSeasonTeamStat seasonTeamStat) {
        List<MatchLibInfoSeasonTeamStatItem> seasonTeamStatItems = new ArrayList<>();
        MatchLibInfoSeasonTeamStatItem item1 = seasonTeamStat.getWRate();
        if (item1 != null){
            item1.setName(StringChartEncrypt.sl);
            seasonTeamStatItems.add(item1);
        }

        MatchLibInfoSeasonTeamStatItem item2 = seasonTeamStat.getAttack();
        if (item2 != null){
            item2.setName("进攻");
            // The attack and defend labels are set here as literal strings; the first label comes
            // from StringChartEncrypt.sl.
            seasonTeamStatItems.add(item2);
        }

        MatchLibInfoSeasonTeamStatItem item3 = seasonTeamStat.getDefend();
        if (item3 != null){
            item3.setName("防守");
            seasonTeamStatItems.add(item3);
        }
        return seasonTeamStatItems;
    }

}
