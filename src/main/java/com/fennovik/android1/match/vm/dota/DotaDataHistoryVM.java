/*
 * Loads the past games of each team of a MOBA match and turns them into rows seen from that team's
 * side. loadHistory starts two independent requests, host and away, and either may finish first.
 * Each result is mapped off the main thread into a header row with the team's name and logo,
 * followed by the team's games with the opponent on the right, the team's score on the left, a
 * winner flag, a date string and achievement icon ids. Results are delivered on the main thread to
 * hostHistory or awayHistory, and the two static dispatch methods put an error onto one of those
 * LiveData.
 */
package com.fennovik.android1.match.vm.dota;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.AchieveEnum;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.match.constant.ListItemType;
import com.fennovik.android1.match.constant.MatchHttpConstant;
import com.fennovik.android1.match.model.dota.DotaDataBattle;
import com.fennovik.android1.match.util.MatchUtil;
import org.apache.commons.codec.binary.StringUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * The past games of each team of a MOBA match (host, then away): a header row naming the team,
 * then its games with the opponent on the right and the achievement icons.
 */
public class DotaDataHistoryVM extends BaseViewModel {

    /**
     * When a team has games, its list starts with one header row; when it has none, the list is
     * empty.
     */
    public LiveDataWrap<List<DotaDataBattle>> hostHistory = new LiveDataWrap<>();
    public LiveDataWrap<List<DotaDataBattle>> awayHistory = new LiveDataWrap<>();

    public DotaDataHistoryVM(@NonNull Application application) {
        super(application);
    }

    public void loadHistory(MatchInfo matchInfo) {
        // Each request is registered with onScopeStart on its own, so the host and away results
        // arrive in no fixed order.
        onScopeStart(request(matchInfo, matchInfo.getHostId(), matchInfo.getHostName(), matchInfo.getHostLogo())
                .subscribe(hostHistory::setSuccess, new DotaDataHistoryHostErrorHandler(this)));
        onScopeStart(request(matchInfo, matchInfo.getAwayId(), matchInfo.getAwayName(), matchInfo.getAwayLogo())
                .subscribe(awayHistory::setSuccess, new DotaDataHistoryAwayErrorHandler(this)));
    }

    private io.reactivex.Observable<List<DotaDataBattle>> request(MatchInfo matchInfo, String teamId, String teamName, String teamLogo) {
        // Both requests send the same matchId and differ only in teamId.
        return getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(MatchHttpConstant.DOTA_HISTORY_BATTLE)))
                .a("matchId", matchInfo.getMatchId())
                .a("teamId", teamId)
                .r(DotaDataBattle.class)
                .map(battles -> {
                    List<DotaDataBattle> rows = new ArrayList<>();
                    // No header is added for a team without games, so the fragment can show its
                    // empty page.
                    if (battles == null || battles.isEmpty()) {
                        return rows;
                    }
                    // The header uses the host name and logo fields to carry the requested team's
                    // name and logo.
                    DotaDataBattle header = new DotaDataBattle();
                    header.setItemType(ListItemType.HEADER);
                    header.setHostName(teamName);
                    header.setHostLogo(teamLogo);
                    rows.add(header);
                    int type = matchInfo.getMatchType();
                    for (DotaDataBattle battle : battles) {
                        // left is true when the requested team is the game's host; if the team was
                        // away, the host becomes the right name and the away score becomes the
                        // left score.
                        boolean left = StringUtils.equals(battle.getHostTeamId(), teamId);
                        battle.setRightName(left ? battle.getAwayName() : battle.getHostName());
                        battle.setRightLogo(left ? battle.getAwayLogo() : battle.getHostLogo());
                        battle.setLeftScore(left ? battle.getHostScore() : battle.getAwayScore());
                        battle.setRightScore(left ? battle.getAwayScore() : battle.getHostScore());
                        // 1 only when the winner id equals this team's id; any other winner, or a
                        // missing one, gives 0.
                        battle.setIsWinner(StringUtils.equals(battle.getWinTeamId(), teamId) ? 1 : 0);
                        // The game time is shown as year.month.day in the yyyy.MM.dd pattern.
                        battle.setMatchTimeStr(TimeUtil.formatTime(battle.getMatchTime(), "yyyy.MM.dd"));
                        // Each achievement icon depends on the match type, the achievement code
                        // and whether this team's id equals the one recorded for it; a missing id
                        // counts as not achieved.
                        battle.setFirstBloodId(MatchUtil.getAchieveIconByState(type, AchieveEnum.FIRST_BLOOD.code, StringUtils.equals(battle.getFirstBloodTeamId(), teamId)));
                        battle.setFirstTowerId(MatchUtil.getAchieveIconByState(type, AchieveEnum.FIRST_TOWER.code, StringUtils.equals(battle.getFirstTowerTeamId(), teamId)));
                        battle.setFiveKillId(MatchUtil.getAchieveIconByState(type, AchieveEnum.FIVE_KILL.code, StringUtils.equals(battle.getFiveKillTeamId(), teamId)));
                        battle.setTenKillId(MatchUtil.getAchieveIconByState(type, AchieveEnum.TEN_KILL.code, StringUtils.equals(battle.getTenKillTeamId(), teamId)));
                        battle.setSmallDragonId(MatchUtil.getAchieveIconByState(type, AchieveEnum.FIRST_SMALL_DRAGON.code, StringUtils.equals(battle.getSmallDragonTeamId(), teamId)));
                        battle.setBigDragonId(MatchUtil.getAchieveIconByState(type, AchieveEnum.FIRST_NASHOR.code, StringUtils.equals(battle.getBigDragonTeamId(), teamId)));
                        rows.add(battle);
                    }
                    return rows;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Puts the error code and message from errorInfo onto hostHistory, where the fragment's host
     * observer shows the error page.
     */
    public static void dispatchHostHistoryError(DotaDataHistoryVM vm, ErrorInfo errorInfo) {
        vm.hostHistory.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Puts the error code and message onto awayHistory.
     */
    public static void dispatchAwayHistoryError(DotaDataHistoryVM vm, ErrorInfo errorInfo) {
        vm.awayHistory.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }
}
