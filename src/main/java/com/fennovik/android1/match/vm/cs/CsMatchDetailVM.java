/*
 * Loads the detail data for one CS match and publishes each result, or an error code and message,
 * into its own LiveDataWrap field for the UI to observe. Each of the four load methods builds a
 * request and subscribes on an io scheduler. It delivers results on the Android main thread,
 * sending success to a private post method and failure to an OnError handler class, which calls
 * back through a static onXError method. Log entries are filtered, and player lists are reshaped
 * into titled display lists before delivery. loadBattleDetail chains two requests: the match
 * summary is published first, and only then is the per-team player request subscribed.
 */
package com.fennovik.android1.match.vm.cs;

import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.match.constant.ListItemType;
import com.fennovik.android1.match.constant.MatchHttpConstant;
import com.fennovik.android1.match.model.cs.CsLogData;
import com.fennovik.android1.match.model.cs.CsMap;
import com.fennovik.android1.match.model.cs.CsOutsHalf;
import com.fennovik.android1.match.model.cs.CsOutsMatch;
import com.fennovik.android1.match.model.cs.CsOutsPlayer;
import com.fennovik.android1.match.model.cs.CsOutsPlayerRes;
import com.fennovik.android1.match.model.cs.CsOutsRound;
import com.fennovik.android1.match.model.cs.CsPlayerRes;
import com.pelrorex.android1.match.vm.MatchDetailVM;
import org.apache.commons.codec.binary.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class CsMatchDetailVM extends MatchDetailVM {

    public CsMatchDetailVM(@NonNull Application app) {
        super(app);
    }

    /**
     * Each field is written only by its matching load method; match and playerResList are both
     * filled by loadBattleDetail.
     */
    public LiveDataWrap<List<CsMap>> maps = new LiveDataWrap<>();
    public LiveDataWrap<List<CsLogData>> logs = new LiveDataWrap<>();
    public LiveDataWrap<CsOutsMatch> match = new LiveDataWrap<>();
    public LiveDataWrap<List<CsOutsPlayerRes>> playerResList = new LiveDataWrap<>();
    public LiveDataWrap<CsPlayerRes> playerRes = new LiveDataWrap<>();

    /**
     * The map list is passed to maps unchanged; any failure reaches postMapsError through
     * MapsErrorHandler.
     */
    public void loadMaps(String matchId) {
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(MatchHttpConstant.CS_MAPS)))
            .a("matchId", matchId)
            .r(CsMap.class)
            .subscribeOn(SchedulersUtils.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::postMaps, new MapsErrorHandler(this)));
    }

    private void postMaps(List<CsMap> maps) throws Exception {
        this.maps.setSuccess(maps);
    }

    private void postMapsError(ErrorInfo error) throws Exception {
        maps.setError(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * Static entry point for MapsErrorHandler. postMapsError declares throws Exception, so any
     * throwable is rethrown unchanged through sneakyThrow rather than wrapped. Writing throw in
     * front of the call lets the compiler treat the catch branch as ending.
     */
    public static void onMapsError(CsMatchDetailVM vm, ErrorInfo errorInfo) {
        try {
            vm.postMapsError(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * A null body becomes an empty list, so on success observers always receive a list. Entries
     * with typeId 3 or 4 are removed from the received list in place before delivery.
     */
    public void loadLogs(String matchId) {
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(MatchHttpConstant.CS_LOGS)))
            .a("matchId", matchId)
            .r(CsLogData.class)
            .map(new Function<List<CsLogData>, List<CsLogData>>() {
                @Override
                public List<CsLogData> apply(List<CsLogData> surLogDataList) {
                    if (surLogDataList == null) {
                        return new ArrayList<>();
                    }
                    // Walking from the end keeps removal by index from skipping entries. For
                    // example, types [3, 1, 4] remove index 2, keep index 1 and remove index 0,
                    // leaving [1].
                    for (int i = surLogDataList.size() - 1; i >= 0; i--) {
                        CsLogData logData = surLogDataList.get(i);
                        if (logData.getTypeId() == 4) {
                            surLogDataList.remove(i);
                        } else if (logData.getTypeId() == 3) {
                            surLogDataList.remove(i);
                        }
                    }
                    return surLogDataList;
                }
            })
            .subscribeOn(SchedulersUtils.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::postLogs, new LogsErrorHandler(this)));
    }

    private void postLogs(List<CsLogData> logs) throws Exception {
        this.logs.setSuccess(logs);
    }

    private void postLogsError(ErrorInfo error) throws Exception {
        logs.setError(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * Same rethrow pattern as onMapsError, used by LogsErrorHandler to set the logs error.
     */
    public static void onLogsError(CsMatchDetailVM vm, ErrorInfo errorInfo) {
        try {
            vm.postLogsError(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    /**
     * With no matchInfo, nothing is requested and no LiveData changes, so observers keep their
     * previous state.
     */
    public void loadBattleDetail(String matchId, MatchInfo matchInfo) {
        if (matchInfo == null) {
            return;
        }
        // Only built here; this request runs only when the flatMap below returns it after the
        // match summary is accepted.
        final Observable<List<CsOutsPlayerRes>> playRes = getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(MatchHttpConstant.CS_OUTS_PLAYERS)))
            .a("battleId", matchId)
            .a("matchId", matchInfo.getMatchId())
            .r(CsOutsPlayerRes.class)
            .map(new Function<List<CsOutsPlayerRes>, List<CsOutsPlayerRes>>() {
                @Override
                public List<CsOutsPlayerRes> apply(List<CsOutsPlayerRes> playerResList) {
                    // A null body yields an empty list.
                    if (playerResList == null || matchInfo == null) {
                        return new ArrayList<>();
                    }
                    for (CsOutsPlayerRes res : playerResList) {
                        List<CsOutsPlayer> totalList = new ArrayList<>();
                        List<CsOutsPlayer> players = res.getPlayers();
                        // A team with null or empty players keeps no totalList. A teamId that
                        // matches neither host nor away gets an empty totalList.
                        if (players != null && !players.isEmpty()) {
                            // 处理主队球员数据
                            if (StringUtils.equals(res.getTeamId(), matchInfo.getHostId())) {
                                CsOutsPlayer hostTitle = new CsOutsPlayer();
                                hostTitle.setHostFlag(true);
                                hostTitle.setTitle(matchInfo.getHostName() + "队员数据");
                                hostTitle.setItemType(ListItemType.TITLE);
                                totalList.add(hostTitle);
                                // colorIndex is the player's position within its team. For
                                // example, two host players give a totalList of title, player with
                                // 0, player with 1.
                                for (int i = 0; i < players.size(); i++) {
                                    players.get(i).setHostFlag(true);
                                    players.get(i).setColorIndex(i);
                                }
                                totalList.addAll(players);
                                // 处理客队球员数据
                            } else if (StringUtils.equals(res.getTeamId(), matchInfo.getAwayId())) {
                                CsOutsPlayer awayTitle = new CsOutsPlayer();
                                awayTitle.setTitle(matchInfo.getAwayName() + "队员数据");
                                awayTitle.setItemType(ListItemType.TITLE);
                                totalList.add(awayTitle);
                                // Away entries get only colorIndex, and their title row is not
                                // given hostFlag.
                                for (int i = 0; i < players.size(); i++) {
                                    players.get(i).setColorIndex(i);
                                }
                                totalList.addAll(players);
                            }
                            res.setTotalList(totalList);
                        }
                    }
                    return playerResList;
                }
            });

        //  请求服务器: CSGO的比赛信息
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(MatchHttpConstant.CS_OUTS_MATCH)))
            .a("battleId", matchId)
            .q(CsOutsMatch.class)
            .map(new Function<CsOutsMatch, CsOutsMatch>() {
                @Override
                public CsOutsMatch apply(CsOutsMatch match) {
                    // A null body is replaced by an empty CsOutsMatch, so later stages never
                    // receive null.
                    if (match == null) {
                        match = new CsOutsMatch();
                        return match;
                    }
                    if (match.getHalfList() == null) {
                        return match;
                    }
                    for (CsOutsHalf halfInfo : match.getHalfList()) {
                        // 每个半场的回合数模型数据
                        if (halfInfo.getRounds() == null) {
                            continue;
                        }
                        // Halves 1 and 2 keep their first 15 rounds and half 3 its first 6: a half
                        // 1 with 17 rounds ends with 15. subList keeps a view of the first rounds,
                        // and other half numbers are left at full length.
                        if (halfInfo.getHalf() == 1 || halfInfo.getHalf() == 2) {
                            if (halfInfo.getRounds().size() > 15) {
                                halfInfo.setRounds(halfInfo.getRounds().subList(0, 15));
                            }
                        } else if (halfInfo.getHalf() == 3) {
                            if (halfInfo.getRounds().size() > 6) {
                                halfInfo.setRounds(halfInfo.getRounds().subList(0, 6));
                            }
                        }

                        // 回合列表模型的 阵营属性数据
                        for (CsOutsRound round : halfInfo.getRounds()) {
                            round.setHostCamp(halfInfo.getHostCamp());
                            round.setAwayCamp(halfInfo.getAwayCamp());
                        }
                    }
                    return match;
                }
            })
            .onErrorReturnItem(new CsOutsMatch(true))
            .flatMap(new Function<CsOutsMatch, ObservableSource<List<CsOutsPlayerRes>>>() {
                @Override
                public ObservableSource<List<CsOutsPlayerRes>> apply(CsOutsMatch match) {
                    // This runs before observeOn, so not yet on the main thread. Returning empty
                    // completes without emitting, so playerResList is left untouched while match
                    // shows the error.
                    if (match.isFailed() && match.getAwayAchieveList() == null) {
                        CsMatchDetailVM.this.match.postError(200, "暂无数据");
                        return Observable.empty();
                    }
                    // The match is published before the player request starts; its reshaped list
                    // then reaches postPlayerResList on the main thread.
                    CsMatchDetailVM.this.match.postSuccess(match);
                    return playRes;
                }
            })
            .subscribeOn(SchedulersUtils.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::postPlayerResList, new PlayersErrorHandler(this)));
    }

    private void postPlayerResList(List<CsOutsPlayerRes> match) throws Exception {
        this.playerResList.setSuccess(match);
    }

    private void postPlayerResListError(ErrorInfo erorInfo) throws Exception {
        playerResList.setError(erorInfo.getErrorCode(), erorInfo.getErrorMsg());
    }

    /**
     * Same rethrow pattern as onMapsError; errors from the player request end up here via
     * PlayersErrorHandler.
     */
    public static void onPlayersError(CsMatchDetailVM vm, ErrorInfo errorInfo) {
        try {
            vm.postPlayerResListError(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The player result is delivered to playerRes unchanged, with failures routed through
     * PlayerResErrorHandler.
     */
    public void loadPlayerRes(String matchId) {
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(MatchHttpConstant.CS_PLAYER_RES)))
            .a("matchId", matchId)
            .q(CsPlayerRes.class)
            .subscribeOn(SchedulersUtils.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::postPlayerRes, new PlayerResErrorHandler(this)));
    }

    private void postPlayerRes(CsPlayerRes res) throws Exception {
        playerRes.setSuccess(res);
    }

    private void postPlayerResError(ErrorInfo errorInfo) throws Exception {
        playerRes.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Same rethrow pattern as onMapsError, called by PlayerResErrorHandler.
     */
    public static void onPlayerResError(CsMatchDetailVM vm, ErrorInfo errorInfo) {
        try {
            vm.postPlayerResError(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
