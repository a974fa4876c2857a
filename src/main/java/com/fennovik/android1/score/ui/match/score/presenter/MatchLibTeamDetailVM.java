/*
 * Backs a team detail screen. Each load method builds a parameter map keyed by teamId, adding
 * seasonIdArray, year or hostGuestType where needed, then picks an endpoint URL and passes both to
 * the base class's getEntity or getEntityList, together with the public LiveDataWrap the view
 * observes. Most URLs pass through adjustUrlForSport, so one set of soccer endpoint constants also
 * serves basketball by rewriting a path segment; a few basketball-only loads use fixed URLs
 * instead. The loads share no state beyond the api instance and the wrappers, and none depends on
 * another having run first.
 */
package com.fennovik.android1.score.ui.match.score.presenter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.data.Coach;
import com.fennovik.android1.baselib.api.data.LineupPlayer;
import com.fennovik.android1.baselib.api.data.MatchLibTeamBaseInfo;
import com.fennovik.android1.baselib.api.data.MatchLibTeamSeason;
import com.fennovik.android1.baselib.api.data.MatchLibTeamTabSelect;
import com.fennovik.android1.baselib.api.data.MatchPlanBean;
import com.fennovik.android1.baselib.api.data.PlayerTransfer;
import com.fennovik.android1.baselib.api.data.PlayerTransferSurvery;
import com.fennovik.android1.baselib.api.data.ScheduleMatch;
import com.fennovik.android1.baselib.api.data.SoccerSurveyDigital;
import com.fennovik.android1.baselib.api.data.TeamBasketSurveyInfo;
import com.fennovik.android1.baselib.api.data.TeamData;
import com.fennovik.android1.baselib.api.data.TeamDataBasketPlayer;
import com.fennovik.android1.baselib.api.data.TeamDataPlayer;
import com.fennovik.android1.baselib.api.data.TeamSoccerSurveyInfo;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.score.utils.Constants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.entity.ErrorInfo;

public class MatchLibTeamDetailVM extends BaseViewModel {
    /**
     * Used only by requestWithFlag for follow and unfollow; every other request goes through the
     * base class helpers.
     */
    private MatchHttpApi api = new MatchHttpApi();

    /**
     * Filled by loadTeamSeasons from the time-select endpoint.
     */
    public LiveDataWrap<List<MatchLibTeamSeason>> teamSeasons = new LiveDataWrap<>();
    public LiveDataWrap<MatchLibTeamBaseInfo> baseInfo = new LiveDataWrap<>();

    public LiveDataWrap<List<MatchPlanBean>> matchPlans = new LiveDataWrap<>();
    //足球统计
    public LiveDataWrap<SoccerSurveyDigital> soccerSurvey = new LiveDataWrap<>();
    //足球 table数据
    public LiveDataWrap<TeamSoccerSurveyInfo> soccerSurveyInfo = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchLibTeamTabSelect>> tabSelects = new LiveDataWrap<>();

    public LiveDataWrap<List<ScheduleMatch>> scheduleMatches = new LiveDataWrap<>();
    public LiveDataWrap<PlayerTransfer> playerTransfer = new LiveDataWrap<>();
    public LiveDataWrap<PlayerTransferSurvery> playerTransferSurvey = new LiveDataWrap<>();

    /**
     * Filled by loadSeasonIds with the integers returned by the player transfer select endpoint,
     * not by the season endpoint used for teamSeasons.
     */
    public LiveDataWrap<List<Integer>> seasonIds = new LiveDataWrap<>();
    //球队数据
    public LiveDataWrap<TeamData> teamData = new LiveDataWrap<>();
    //篮球-技术统计
    public LiveDataWrap<TeamBasketSurveyInfo> basketSurveyInfo = new LiveDataWrap<>();
    //篮球-球员数据
    public LiveDataWrap<List<TeamDataPlayer>> teamPlayers = new LiveDataWrap<>();
    public LiveDataWrap<List<TeamDataBasketPlayer>> basketPlayers = new LiveDataWrap<>();
    //足球-阵容
    public LiveDataWrap<Coach> coach = new LiveDataWrap<>();
    public LiveDataWrap<List<LineupPlayer>> lineupPlayers = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchLibTeamSeason>> teamSeasonList = new LiveDataWrap<>();
    public LiveDataWrap<List<LineupPlayer>> squadPlayers = new LiveDataWrap<>();
    /**
     * A single Integer read from the lineup size endpoint by loadSeasonCount.
     */
    public LiveDataWrap<Integer> seasonCount = new LiveDataWrap<>();


    public MatchLibTeamDetailVM(@NonNull Application application, LifecycleOwner owner, FragmentManager fm) {
        super(application);
    }


    /**
     * Chooses the follow or unfollow call from isFocus and passes teamID and the caller's callback
     * straight through, so the outcome reaches the caller rather than any wrapper here.
     */
    public void requestWithFlag(boolean isFocus, String teamID, LifecycleCallback<String> callback){
        if (isFocus) {
            api.focusTeam(teamID, callback);
        } else {
            api.unfocusTeam(teamID, callback);
        }
    }

    /**
     * seasonIds goes out unchanged as seasonIdArray, so the caller must supply it in the form the
     * endpoint expects; the list result targets matchPlans.
     */
    public void loadMatchPlans(int teamId, String seasonIds, int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("seasonIdArray", seasonIds);
        getEntityList(map,adjustUrlForSport(MatchHttpApi.teamSurveyScheduleUrl,sportType),matchPlans,MatchPlanBean.class);
    }
    /**
     * Sends the same teamId and seasonIdArray pair as loadMatchPlans, but to the tab-select
     * endpoint.
     */
    public  void loadTabSelects(int teamId, String seasonIds, int sportType){
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        map.put("seasonIdArray", seasonIds);
        getEntityList(map,adjustUrlForSport(MatchHttpApi.teamTabSelectUrl,sportType),tabSelects,MatchLibTeamTabSelect.class);
    }
    /**
     * Sends teamId and sportType to the unfollow URL through the base post helper; no callback or
     * wrapper is passed here, unlike requestWithFlag.
     */
    public void postTeamAction(int teamId,int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId",teamId);
        map.put("sportType",sportType);
        post(map,adjustUrlForSport(MatchHttpApi.teamUnFollowUrl,sportType));
    }
    /**
     * Whatever sportType selects for the URL, the result is parsed as SoccerSurveyDigital into
     * soccerSurvey.
     */
    public void loadSoccerSurvey(int teamId, String seasonIds, int sportType){
        Map<String, Object> map = new HashMap<>();
        map.put("teamId",teamId);
        map.put("seasonIdArray",seasonIds);
        getEntity(map, adjustUrlForSport(MatchHttpApi.teamSurveyDigitalUrl,sportType),soccerSurvey,SoccerSurveyDigital.class);
    }
    /**
     * Follow counterpart of postTeamAction, with the same parameters and the follow URL.
     */
    public void postTeamFollow(int teamId,int sportType){
        Map<String, Object> map = new HashMap<>();
        map.put("teamId",teamId);
        map.put("sportType",sportType);
        post(map,adjustUrlForSport(MatchHttpApi.teamFollowUrl,sportType));

    }

    /**
     * Uses a fixed basketball lineup URL without adjustUrlForSport, so sportType has no effect and
     * every sport hits the same endpoint.
     */
    public void loadSquadPlayers(int teamId, String seasonIds,int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId",teamId);
        map.put("seasonIdArray",seasonIds);
        getEntityList(map, MatchHttpApi.basketballTeamSurveyPlayerLineupUrl, squadPlayers, LineupPlayer.class);
    }
    /**
     * Takes the same parameters as loadSquadPlayers but calls a size endpoint and reads one
     * Integer into seasonCount; sportType is likewise not used.
     */
    public void loadSeasonCount(int teamId, String seasonIds,int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId",teamId);
        map.put("seasonIdArray",seasonIds);
        getEntity(map, MatchHttpApi.basketballTeamSurveyPlayerLineupSizeUrl, seasonCount, Integer.class);
    }
    /**
     * Only teamId is sent, so the base info is not filtered by season.
     */
    public void loadTeamBaseInfo(int teamId,int sportType){
        Map<String,Object> map = new HashMap<>();
        map.put("teamId",teamId);
        getEntity(map, adjustUrlForSport(MatchHttpApi.teamBaseInfoUrl,sportType),baseInfo,MatchLibTeamBaseInfo.class);
    }

    /**
     * Sent without seasons, so the coach is looked up from teamId alone.
     */
    public void loadCoach(int teamId,int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        getEntity(map, adjustUrlForSport(MatchHttpApi.teamLineupCoachUrl,sportType), coach, Coach.class);
    }

    /**
     * Neither this method nor loadBasketPlayers takes a sportType: both call fixed basketball URLs
     * and differ only in endpoint, element type and target wrapper.
     */
    public void loadTeamPlayers(int teamId, String seasonIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId",teamId);
        map.put("seasonIdArray",seasonIds);
        getEntityList(map,MatchHttpApi.basketballPlayerDataStatUrl, teamPlayers, TeamDataPlayer.class);
    }
    public void loadBasketPlayers(int teamId, String seasonIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId",teamId);
        map.put("seasonIdArray",seasonIds);
        getEntityList(map,MatchHttpApi.basketballLineupPlayerUrl, basketPlayers, TeamDataBasketPlayer.class);
    }
    public void loadLineupPlayers(int teamId,String seasonIds,int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId",teamId);
        map.put("seasonIdArray",seasonIds);
        getEntityList(map,adjustUrlForSport(MatchHttpApi.teamLineupPlayerUrl,sportType),lineupPlayers,LineupPlayer.class);
    }
    public void loadSeasonIds(int teamId,int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId",teamId);
        getEntityList(map,adjustUrlForSport(MatchHttpApi.teamAddendumPlayerTransferSelectUrl,sportType),seasonIds,Integer.class);
    }

    /**
     * year is sent as an int here but as a String in loadPlayerTransferSurvey; both go into the
     * map unchanged under the same key.
     */
    public void loadPlayerTransfer(int teamId, int year,int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId",teamId);
        map.put("year",year);
        getEntity(map,adjustUrlForSport(MatchHttpApi.playerTransferUrl,sportType),playerTransfer,PlayerTransfer.class);
    }

    public void loadPlayerTransferSurvey(int teamId, String year,int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId",teamId);
        map.put("year",year);
        getEntity(map,adjustUrlForSport(MatchHttpApi.teamSurveyPlayerTransferUrl,sportType),playerTransferSurvey,PlayerTransferSurvery.class);
    }

    /**
     * tabId is forwarded as hostGuestType. Unlike the other loads, this one passes success and
     * error functions instead of a wrapper, so the list goes through processScheduleRates before
     * it reaches scheduleMatches.
     */
    public void loadScheduleMatches(int teamId, String seasonIds,int tabId,int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId",teamId);
        map.put("seasonIdArray",seasonIds);
        map.put("hostGuestType",tabId);
        getEntityList(map,adjustUrlForSport(MatchHttpApi.teamScheduleDetailUrl,sportType),it -> processScheduleRates(it),this::onScheduleError,ScheduleMatch.class);
    }

    private Integer processScheduleRates(List<ScheduleMatch> data) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setAsiaRate2ndStr(data.get(i).getAsiaRate2ndStr());
            data.get(i).setAsiaRateStr(data.get(i).getAsiaRateStr());
        }
        // Published only after every element has had both rate strings written back through its
        // setters.
        scheduleMatches.setSuccess(data);
        return null;
    }

    /**
     * Routes failures into scheduleMatches, so that one wrapper carries both outcomes of
     * loadScheduleMatches.
     */
    private Integer onScheduleError(ErrorInfo errorInfo) {
        scheduleMatches.setError(errorInfo.a(), errorInfo.b());
        return null;
    }

    public void loadTeamSeasons(int teamId,int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamId);
        getEntityList(map, adjustUrlForSport(MatchHttpApi.teamTimeSelectUrl,sportType), teamSeasons, MatchLibTeamSeason.class);
    }

    /**
     * Fetches one TeamData object for the given seasons rather than a list.
     */
    public void loadTeamData(int teamId, String seasonIds,int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId",teamId);
        map.put("seasonIdArray",seasonIds);
        getEntity(map, adjustUrlForSport(MatchHttpApi.teamDataStatUrl,sportType),teamData,TeamData.class);
    }

    // sportType 2 switches the soccer data-bank path to the basketball one
    String adjustUrlForSport(String url,int sportType) {
        // Any other sportType, and any URL without that exact segment, comes back unchanged,
        // because String.replace touches only exact matches. For example, a basketball call on a
        // URL containing url_qiu followed by -score/data/bank/soccer/x becomes the same URL with
        // basketball/x.
        if(sportType == Constants.SportType.BASKETBALL){
            url = url.replace(StringChartEncrypt.url_qiu+"-score/data/bank/soccer", StringChartEncrypt.url_qiu+"-score/data/bank/basketball");
        }
        return url;
    }

    /**
     * Basketball requests are diverted before the map is built. Both sports share
     * teamSurveyInfoUrl, but basketball parses into TeamBasketSurveyInfo and publishes to
     * basketSurveyInfo, so observers of soccerSurveyInfo get nothing for basketball.
     */
    public void loadSoccerSurveyInfo(int teamId, String seasonID,int sportType) {
        if(sportType==Constants.SportType.BASKETBALL){
            loadBasketSurveyInfo(teamId,seasonID,sportType);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("teamId",teamId);
        map.put("seasonIdArray",seasonID);
        getEntity(map, adjustUrlForSport(MatchHttpApi.teamSurveyInfoUrl,sportType),soccerSurveyInfo,TeamSoccerSurveyInfo.class);
    }
    /**
     * Relies on adjustUrlForSport for the path switch, so it reaches the basketball endpoint only
     * when sportType is basketball, which loadSoccerSurveyInfo always passes.
     */
    public void loadBasketSurveyInfo(int teamId, String seasonID,int sportType) {
        Map<String, Object> map = new HashMap<>();
        map.put("teamId",teamId);
        map.put("seasonIdArray",seasonID);
        getEntity(map, adjustUrlForSport(MatchHttpApi.teamSurveyInfoUrl,sportType),basketSurveyInfo,TeamBasketSurveyInfo.class);
    }
}
