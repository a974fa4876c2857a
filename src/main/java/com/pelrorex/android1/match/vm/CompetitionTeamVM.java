/*
 * Requests team and player data for a sport, one kind per load method, and publishes each through
 * its own LiveDataWrap field. Every request runs on the IO scheduler. It delivers on the main
 * thread to a private success or error handler that sets that field's state. Two loads reshape the
 * response first, still on the IO thread. loadPlayerInfo groups a player's match records under
 * tournament and day headers through groupMatchRecords. loadRecentMatches merges matches that
 * share a day and tournament. Apart from these fields the loads share no state, and they can be
 * called in any order.
 */
package com.pelrorex.android1.match.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.fennovik.android1.baselib.data.CompetetionDataBean;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.data.PageResponse;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.match.constant.MatchHttpConstant;
import com.fennovik.android1.match.model.CompetetionRecentMatchBean;
import com.fennovik.android1.match.model.CompetetionTeamHonorStatisticsBean;
import com.fennovik.android1.match.model.CompetetionTeamInfoBean;
import com.fennovik.android1.match.model.CompetitionTeamMemberBean;
import com.fennovik.android1.match.model.PlayerDetailInfoData;
import com.fennovik.android1.match.model.PlayerDetailMatchBattleInfo;
import com.fennovik.android1.match.model.PlayerDetailMatchRecord;
import com.fennovik.android1.match.model.TeamtournamentBean;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponseParser;

public class CompetitionTeamVM extends BaseViewModel {
    public CompetitionTeamVM(@NonNull Application application) {
        super(application);
    }
    /**
     * Each field is written only by its own pair of handlers, so one load's result never lands in
     * another field.
     */
    public LiveDataWrap<List<CompetitionTeamMemberBean>> members=new LiveDataWrap<>();
    public LiveDataWrap<CompetetionDataBean> teamData=new LiveDataWrap<>();
    public LiveDataWrap<List<TeamtournamentBean>> tournaments=new LiveDataWrap<>();
    public LiveDataWrap<PlayerDetailInfoData> playerInfo=new LiveDataWrap<>();
    public LiveDataWrap<PageResponse<CompetetionRecentMatchBean>> recentMatches=new LiveDataWrap<>();
    /**
     * teamInfoPage and teamInfoTypedPage hold the same page type but are fed by different
     * endpoints, so untyped and typed results never overwrite each other.
     */
    public LiveDataWrap<PageResponse<CompetetionTeamInfoBean>> teamInfoPage=new LiveDataWrap<>();
    public LiveDataWrap<PageResponse<CompetetionTeamInfoBean>> teamInfoTypedPage=new LiveDataWrap<>();
    public LiveDataWrap<CompetetionTeamHonorStatisticsBean> honorStatistics=new LiveDataWrap<>();
    /**
     * page and limit are paired with their keys as given, with descending sort. Unlike
     * loadRecentMatches, the page size here comes from the caller.
     */
    public void loadTeamInfoPage(int sportId,int teamId,int page,int limit){
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(MatchHttpConstant.TEAM_INFO_PAGE)))
                .a("teamId", teamId)
                .a("sportId", sportId)
                .a("sort", "desc")
                .a("limit", limit)
                .a("page", page)
                .p(new ResponseParser<PageResponse<CompetetionTeamInfoBean>>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onTeamInfoPageSuccess, (OnError) this::onTeamInfoPageError)
        );
    }
    private void onTeamInfoPageSuccess(final PageResponse<CompetetionTeamInfoBean> pageResponse) throws Exception {
        teamInfoPage.setSuccess(pageResponse);
    }
    private void onTeamInfoPageError(ErrorInfo errorInfo) throws Exception {
        teamInfoPage.setError(errorInfo.getCode(), errorInfo.getMessage());
    }
    /**
     * Same keys as loadTeamInfoPage plus type, but aimed at TEAM_INFO_TYPED_PAGE and published
     * through teamInfoTypedPage.
     */
    public void loadTeamInfoTypedPage(int sportId,int teamId,int type,int page,int limit){
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(MatchHttpConstant.TEAM_INFO_TYPED_PAGE)))
                .a("teamId", teamId)
                .a("sportId", sportId)
                .a("sort", "desc")
                .a("limit", limit)
                .a("type", type)
                .a("page", page)
                .p(new ResponseParser<PageResponse<CompetetionTeamInfoBean>>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                       this::onTeamInfoTypedPageSuccess, (OnError) this::onTeamInfoTypedPageError)
        );
    }
    private void onTeamInfoTypedPageSuccess(final PageResponse<CompetetionTeamInfoBean> pageResponse) throws Exception {
        teamInfoTypedPage.setSuccess(pageResponse);
    }
    private void onTeamInfoTypedPageError(ErrorInfo errorInfo) throws Exception {
        teamInfoTypedPage.setError(errorInfo.getCode(), errorInfo.getMessage());
    }

    /**
     * teamId goes out under the id key and type under the sportId key, together with the value
     * LoginManager.getUid2() returns as userId.
     */
    public void loadMembers(long teamId,int type){
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(MatchHttpConstant.TEAM_MEMBERS)))
                .a("id", teamId)
                .a("sportId", type)
                .a("userId", LoginManager.getUid2())
                .p(new ResponseListParser<CompetitionTeamMemberBean>() {
                })
                .subscribeOn(Schedulers.io())
                //回到主线程去更新UI
                .observeOn(AndroidSchedulers.mainThread())
                //此处为成功回调和失败回调，成功回调内可以更新UI
                .subscribe(
                        this::onMembersSuccess,
                        (OnError) this::onMembersError));
    }
    private void onMembersSuccess(final List<CompetitionTeamMemberBean> members1) throws Exception {
        members.setSuccess(members1);
    }

    private void onMembersError(ErrorInfo errorInfo) throws Exception {
        members.setError(errorInfo.getCode(), errorInfo.getMessage());
    }
    /**
     * Rewrites data.matchRecord into a flat list in which a header record comes before each run of
     * records sharing a tournament name and day. It also attaches up to six battle entries to each
     * record as collapsed children. Null data returns null, and a null or empty record list
     * returns data untouched. Example: A and B of tournament T on day D, then C of tournament U on
     * day D, become header(T), A, B, header(U), C.
     */
    private static PlayerDetailInfoData groupMatchRecords(int sportId, PlayerDetailInfoData data) throws Exception {
        if (data == null) {
            return null;
        }

        List<PlayerDetailMatchRecord> matchRecords = data.matchRecord;
        if (matchRecords == null || matchRecords.isEmpty()) {
            return data;
        }

        List<PlayerDetailMatchRecord> list = new ArrayList<>();
        String compareTournament = "";
        String compareDate = "";
        for (PlayerDetailMatchRecord origin : matchRecords) {
            // Only the yyyy-MM-dd day is compared, so two matches of one tournament on the same
            // day share a header whatever their times.
            String matchDate = TimeUtil.formatDate(TimeUtil.parseDate(origin.matchTime), "yyyy-MM-dd");
            // compareTournament starts empty, so the first record always opens a group. After
            // that, a header is added when the tournament name or the day differs from the last
            // header's. A header is also added after any record whose tournament name was empty,
            // because that record leaves compareTournament empty.
            if (TextUtils.isEmpty(compareTournament) || !compareTournament.equals(origin.tournamentName) || !compareDate.equals(matchDate)) {
                compareTournament = origin.tournamentName;
                // The header copies the record's time and tournament name. Only adjacent records
                // are grouped, so a tournament that recurs after another gets a second header.
                list.add(new PlayerDetailMatchRecord(origin.matchTime, compareTournament, 0));
                compareDate = matchDate;
            }
            //处理比赛列表
            List<PlayerDetailMatchBattleInfo> matchBattleInfos = origin.matchBattleInfo;
            if (matchBattleInfos != null) {
                List<BaseNode> temp = new ArrayList<>();
                for (PlayerDetailMatchBattleInfo item : matchBattleInfos) {
                    // Each battle entry is stamped in place with its parent's matchId and with the
                    // requested sportId as matchType, which changes the parsed response objects
                    // themselves.
                    item.matchId = origin.matchId;
                    item.matchType = sportId;
                    temp.add(item);

                    // The check runs after adding, so at most six entries are kept. For example,
                    // eight battle entries leave the first six as children.
                    if (temp.size() == 6) {
                        break;
                    }
                }
                // When matchBattleInfo is null, expandNode keeps its parsed value. Otherwise
                // expandNode is replaced, even by an empty list when matchBattleInfo is empty.
                origin.expandNode = temp;
            }
            // Every record starts collapsed, whether or not it has children.
            origin.setExpanded(false);

            list.add(origin);
        }
        // The original record objects are reused and only the list is new, so data.matchRecord now
        // interleaves header records with the real ones.
        data.matchRecord = list;

        return data;
    }

    /**
     * The CS sport uses its own endpoint and every other sport uses PLAYER_INFO. A non-empty
     * category is paired with the tournamentId key and tType is then left out. A null or empty
     * category pairs tType with the type key instead.
     */
    public void loadPlayerInfo(int sportId, String playerId, String teamId, String category, int tType){
        String url=MatchHttpConstant.PLAYER_INFO;
        if(sportId== MatchEnum.CS.code){
            url=MatchHttpConstant.CS_PLAYER_INFO;
        }
        RxHttp rxHttp=RxHttp.u(MatchHttpConstant.buildUrl(url))
                .a("playerId", playerId)
                .a("sportId", sportId)
                .a("teamId",teamId);
        if (!TextUtils.isEmpty(category)) {
            rxHttp.a("tournamentId", category);
        } else {
            rxHttp.a("type", tType);
        }
        // groupMatchRecords sits in map before observeOn, so the grouping runs on the IO thread
        // and the handlers receive the regrouped data.
        onScopeStart(getRxHttp(rxHttp)
                .p(new ResponseParser<PlayerDetailInfoData>() {})
                .map(t -> groupMatchRecords(sportId, t))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onPlayerInfoSuccess,
                        (OnError) this::onPlayerInfoError));
    }

    private void onPlayerInfoSuccess(final PlayerDetailInfoData infoData) throws Exception {
        // Both outcomes are logged under the same tag before the state is set.
        Logan.log("getPlayerInfoListResult",infoData);
        playerInfo.setSuccess(infoData);
    }
    private void onPlayerInfoError(ErrorInfo errorInfo) throws Exception {
        Logan.log("getPlayerInfoListResult",errorInfo);
        playerInfo.setError(errorInfo.getCode(), errorInfo.getMessage());
    }
    /**
     * isSchedule picks the schedule list or the result list endpoint. The page size is fixed at 10
     * with descending sort.
     */
    public void loadRecentMatches(int sportId,int teamId,int page,boolean isSchedule){
        String url;
        if(isSchedule){
            url=MatchHttpConstant.TEAM_SCHEDULE_LIST;
        }else {
            url=MatchHttpConstant.TEAM_RESULT_LIST;
        }
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(url)))
                .a("teamId", teamId)
                .a("sportId", sportId)
                .a("sort", "desc")
                .a("limit", 10)
                .a("page", page)
                .p(new ResponseParser<PageResponse<CompetetionRecentMatchBean>>() {
                })
                .map(new Function<PageResponse<CompetetionRecentMatchBean>, PageResponse<CompetetionRecentMatchBean>>() {
                    @Override
                    public PageResponse<CompetetionRecentMatchBean> apply(PageResponse<CompetetionRecentMatchBean> matchBeanPageResponse) throws Exception {
                        // A null response, or one with a null or empty list, skips grouping and is
                        // returned as is.
                        if(matchBeanPageResponse!=null&&matchBeanPageResponse.getList()!=null&&matchBeanPageResponse.getList().size()!=0){
                            //二次处理分组数据
                            List<CompetetionRecentMatchBean> match=matchBeanPageResponse.getList();
                            LinkedHashMap<String, CompetetionRecentMatchBean> matchMap = new LinkedHashMap<>();
                            for(int i=0;i<match.size();i++){
                                CompetetionRecentMatchBean matchBean=match.get(i);
                                String matchTime=matchBean.matchTime;
                                // The key is the text of matchTime before its first space,
                                // followed by the tournament name. Matches whose time shares that
                                // leading part and whose tournament matches therefore share a key.
                                String newKey=matchTime.split(" ")[0]+matchBean.tournamentName;
                                // The first bean of each key stays as the group entry, and later
                                // beans only contribute getMatchMainInfo() to it. LinkedHashMap
                                // keeps first-seen order. Example: A and B with one key and C with
                                // another give [A holding B's main info, C].
                                if(matchMap.containsKey(newKey)){
                                    //1.存在 则直接添加items
                                    matchMap.get(newKey).addListItem(matchBean.getMatchMainInfo());
                                }else {
                                    //2.则新createMap
                                    matchMap.put(newKey,matchBean);
                                }
                            }
                            // The response's own list is emptied and refilled in place, leaving
                            // one bean per key. Grouping covers only this page, so a key that
                            // recurs on the next page becomes a separate entry there.
                            matchBeanPageResponse.getList().clear();
                            matchBeanPageResponse.getList().addAll(matchMap.values());
                            matchMap.clear();
                        }
                        return matchBeanPageResponse;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                      this::onRecentMatchesSuccess, (OnError) this::onRecentMatchesError)
        );
    }
    private void onRecentMatchesSuccess(final PageResponse<CompetetionRecentMatchBean> pageResponse) throws Exception {
        recentMatches.setSuccess(pageResponse);
    }
    private void onRecentMatchesError(ErrorInfo errorInfo) throws Exception {
        recentMatches.setError(errorInfo.getCode(), errorInfo.getMessage());
    }

    /**
     * The CS and KOG sports have their own endpoints, and all others use TEAM_DATA. tournamentId
     * and type are each passed with a condition that is false when they are -1, so -1 stands for
     * no value.
     */
    public void loadTeamData(int sportId,int teamId,int tournamentId,int type){
        String url=MatchHttpConstant.TEAM_DATA;
        if(sportId==MatchEnum.CS.code){
            url=MatchHttpConstant.CS_TEAM_DATA;
        }else if(sportId==MatchEnum.KOG.code){
            url=MatchHttpConstant.KOG_TEAM_DATA;
        }
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(url)))
                .a("sportId", sportId)
                .a("teamId", teamId)
                .b("tournamentId", tournamentId,tournamentId!=-1)
                .b("type", type,type!=-1)
                .p(new ResponseParser<CompetetionDataBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                       this::onTeamDataSuccess, (OnError) this::onTeamDataError)
        );
    }
    private void onTeamDataSuccess(final CompetetionDataBean competetionDataBean) throws Exception {
        teamData.setSuccess(competetionDataBean);
    }
    private void onTeamDataError(ErrorInfo errorInfo) throws Exception {
        teamData.setError(errorInfo.getCode(), errorInfo.getMessage());
    }

    /**
     * Unlike the other team loads, teamId arrives here as a String and is paired with its key
     * unchanged.
     */
    public void loadTournaments(int sportId,String teamId){
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(MatchHttpConstant.TEAM_TOURNAMENTS)))
                .a("sportId", sportId)
                .a("teamId", teamId)
                .p(new ResponseListParser<TeamtournamentBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onTournamentsSuccess, (OnError) this::onTournamentsError)
        );
    }

    private void onTournamentsSuccess(final List<TeamtournamentBean> tournamentBeans) throws Exception {
        tournaments.setSuccess(tournamentBeans);
    }
    private void onTournamentsError(ErrorInfo errorInfo) throws Exception {
        tournaments.setError(errorInfo.getCode(), errorInfo.getMessage());
    }

    /**
     * The honor statistics arrive as one bean, not a page, and go straight to honorStatistics.
     */
    public void loadHonorStatistics(int sportId,int teamId){
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(MatchHttpConstant.TEAM_HONOR_STATISTICS)))
                .a("teamId", teamId)
                .a("sportId", sportId)
                .p(new ResponseParser<CompetetionTeamHonorStatisticsBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                       this::onHonorSuccess, (OnError) this::onHonorError)
        );
    }
    private void onHonorSuccess(final CompetetionTeamHonorStatisticsBean honor) throws Exception {
        honorStatistics.setSuccess(honor);
    }
    private void onHonorError(ErrorInfo errorInfo) throws Exception {
        honorStatistics.setError(errorInfo.getCode(), errorInfo.getMessage());
    }

    /** Static entries for the OnError forwarder classes, which cannot reach the private handlers. */
    public static void dispatchTeamInfoPageError(CompetitionTeamVM vm, ErrorInfo errorInfo) {
        // onTeamInfoPageError declares throws Exception, so any checked failure is rethrown
        // wrapped in a RuntimeException. The dispatch methods below repeat this for their own
        // handlers.
        try {
            vm.onTeamInfoPageError(errorInfo);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void dispatchTeamInfoTypedPageError(CompetitionTeamVM vm, ErrorInfo errorInfo) {
        try {
            vm.onTeamInfoTypedPageError(errorInfo);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void dispatchMembersError(CompetitionTeamVM vm, ErrorInfo errorInfo) {
        try {
            vm.onMembersError(errorInfo);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Goes through onPlayerInfoError, so this path also logs the error before setting playerInfo.
     */
    public static void dispatchPlayerInfoError(CompetitionTeamVM vm, ErrorInfo errorInfo) {
        try {
            vm.onPlayerInfoError(errorInfo);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void dispatchRecentMatchesError(CompetitionTeamVM vm, ErrorInfo errorInfo) {
        try {
            vm.onRecentMatchesError(errorInfo);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void dispatchTeamDataError(CompetitionTeamVM vm, ErrorInfo errorInfo) {
        try {
            vm.onTeamDataError(errorInfo);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void dispatchTournamentsError(CompetitionTeamVM vm, ErrorInfo errorInfo) {
        try {
            vm.onTournamentsError(errorInfo);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same wrapping, for the honor statistics error handler.
     */
    public static void dispatchHonorError(CompetitionTeamVM vm, ErrorInfo errorInfo) {
        try {
            vm.onHonorError(errorInfo);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
