/*
 * Fetches the recent battles of both teams in one CS match and reshapes each team's list for
 * display. loadRecent sends the match id, then on a background scheduler builds two lists the same
 * way: a header item followed by the battles, each given a date string, four achievement icons, a
 * striped background and a left/right layout. The host list keys its layout on this match's host
 * id, and the away list keys it on this match's away id. Results reach recentBattles on the main
 * thread. Failures go to DataRecentErrorHandler, while the static dispatchRecentError opens the
 * private onRecentFailed to outside code.
 */
package com.fennovik.android1.match.vm.cs;

import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.fennovik.android1.baselib.data.AchieveEnum;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.match.constant.ListItemType;
import com.fennovik.android1.match.constant.MatchHttpConstant;
import com.fennovik.android1.match.model.dota.CsDataBattle;
import com.fennovik.android1.match.model.dota.CsDataBattleRes;
import com.fennovik.android1.match.util.MatchUtil;
import com.fennovik.android1.skin.SkinUpdateManager;
import org.apache.commons.codec.binary.StringUtils;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class CsDataRecentVM extends BaseViewModel {
    public CsDataRecentVM(@NonNull Application application) {
        super(application);
    }

    /*
         近期对阵数据获取
     */
    public LiveDataWrap<CsDataBattleRes> recentBattles = new LiveDataWrap<>();

    /**
     * A null match sends no request, and recentBattles is left untouched.
     */
    public void loadRecent(MatchInfo matchInfo) {
        if (matchInfo == null) {
            return;
        }
        // The Disposable from subscribe goes to onScopeStart. The chain from q emits one
        // CsDataBattleRes, which the map rewrites before it is delivered.
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.getUrl(MatchHttpConstant.CS_RECENT_BATTLE)))
                .a("matchId", matchInfo.getMatchId())
                .q(CsDataBattleRes.class)
                .map(new Function<CsDataBattleRes, CsDataBattleRes>() {
                    @Override
                    public CsDataBattleRes apply(CsDataBattleRes res) {
                        // RxJava forbids map from emitting null, so a null body becomes an empty
                        // result. Both total lists are then left unset on that object.
                        if (res == null) {
                            return new CsDataBattleRes();
                        }
                        List<CsDataBattle> totalHostList = new ArrayList<>();

                        List<CsDataBattle> hostList = res.getHostBattleList();

                        // A null or empty host list gives an empty totalHostList with no header.
                        if (hostList != null && !hostList.isEmpty()) {
                            // 首行战队信息item占位
                            CsDataBattle i1 = new CsDataBattle();
                            // The host-side header carries both teams of the match being viewed,
                            // not of any listed battle.
                            i1.setHostName(matchInfo.getHostName());
                            i1.setHostLogo(matchInfo.getHostLogo());
                            i1.setAwayName(matchInfo.getAwayName());
                            i1.setAwayLogo(matchInfo.getAwayLogo());
                            i1.setItemType(ListItemType.HEADER);
                            totalHostList.add(i1);

                            // i counts battles only, so the header does not shift the striping.
                            for (int i = 0; i < hostList.size(); i++) {
                                CsDataBattle battle = hostList.get(i);
                                // Battles are filled in place. The raw time stays, and a
                                // yyyy.MM.dd string is added beside it.
                                battle.setMatchTimeStr(TimeUtil.formatTime(battle.getMatchTime(), "yyyy.MM.dd"));
                                // 成就icon
                                battle.setR1Id(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(), AchieveEnum.FIRST_ROUND_WIN.code, battle.getR1() == 1));
                                // Only a flag value of 1 counts as achieved. Any other value, 0
                                // included, gives the other icon state.
                                battle.setR16Id(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(), AchieveEnum.SIXTEEN_ROUND_WIN.code, battle.getR16() == 1));
                                battle.setFirstFiveId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(), AchieveEnum.FIRST_FIVE_ROUND.code, battle.getWin5() == 1));
                                battle.setFirstTenId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(), AchieveEnum.FIRST_TEN_ROUND.code, battle.getWin10() == 1));

                                // 背景颜色
                                if (i % 2 == 0) {
                                    // Even i takes one color and odd i the other: for two battles,
                                    // i = 0 is the even row and i = 1 the odd row.
                                    battle.setBgColor(0xFFF8FAFD);
                                    // The dark-skin value overwrites the light one. It is read
                                    // once per row at mapping time, so switching skin later leaves
                                    // built rows as they are.
                                    if (SkinUpdateManager.getInstance().isDarkSkin()) {
                                        battle.setBgColor(0x0AFFFFFF);
                                    }
                                } else {
                                    battle.setBgColor(0xFFFFFFFF);
                                    if (SkinUpdateManager.getInstance().isDarkSkin()) {
                                        battle.setBgColor(0xFF181920);
                                    }
                                }

                                // left主队
                                if (StringUtils.equals(battle.getHostTeamId(), matchInfo.getHostId())) {
                                    // When StringUtils.equals holds for the battle's host id and this
                                    // match's host id, the battle's host stays on the left.
                                    battle.setLeftName(battle.getHostName());
                                    battle.setLeftLogo(battle.getHostLogo());
                                    battle.setLeftScore(battle.getHostScore());
                                    battle.setRightName(battle.getAwayName());
                                    battle.setRightLogo(battle.getAwayLogo());
                                    battle.setRightScore(battle.getAwayScore());
                                } else {
                                    // When the battle's host is not this match's host, the away
                                    // side goes left. This also covers battles where neither id
                                    // matches.
                                    battle.setRightName(battle.getHostName());
                                    battle.setRightLogo(battle.getHostLogo());
                                    battle.setRightScore(battle.getHostScore());
                                    battle.setLeftName(battle.getAwayName());
                                    battle.setLeftLogo(battle.getAwayLogo());
                                    battle.setLeftScore(battle.getAwayScore());
                                }
                            }
                            // The header stays first, followed by the battles in server order.
                            totalHostList.addAll(hostList);
                        }

                        // Always set, even to an empty list.
                        res.setTotalHostBattleList(totalHostList);

                        // The away list is processed on its own. An empty host list does not stop
                        // it, and the reverse also holds.
                        List<CsDataBattle> awayList = res.getAwayBattleList();
                        List<CsDataBattle> totalAwayList = new ArrayList<>();
                        // A null or empty away list gives an empty totalAwayList with no header.
                        if (awayList != null && !awayList.isEmpty()) {
                            // 首行战队信息item占位
                            CsDataBattle i1 = new CsDataBattle();
                            // This header holds only one team, this match's away team, placed in
                            // the host fields. The away name and logo stay unset.
                            i1.setHostLogo(matchInfo.getAwayLogo());
                            i1.setHostName(matchInfo.getAwayName());
                            i1.setItemType(ListItemType.HEADER);
                            // The list is still empty here, so inserting at index 0 puts the
                            // header first, just as add would.
                            totalAwayList.add(0, i1);
                            // Striping restarts at i = 0 for the away list, independent of how
                            // many host battles came before.
                            for (int i = 0; i < awayList.size(); i++) {
                                CsDataBattle battle = awayList.get(i);
                                battle.setMatchTimeStr(TimeUtil.formatTime(battle.getMatchTime(), "yyyy.MM.dd"));
                                // 成就icon
                                battle.setR1Id(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(), AchieveEnum.FIRST_ROUND_WIN.code, battle.getR1() == 1));
                                battle.setR16Id(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(), AchieveEnum.SIXTEEN_ROUND_WIN.code, battle.getR16() == 1));
                                battle.setFirstFiveId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(), AchieveEnum.FIRST_FIVE_ROUND.code, battle.getWin5() == 1));
                                battle.setFirstTenId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(), AchieveEnum.FIRST_TEN_ROUND.code, battle.getWin10() == 1));

                                // 背景颜色
                                if (i % 2 == 0) {
                                    battle.setBgColor(0xFFF8FAFD);
                                    if (SkinUpdateManager.getInstance().isDarkSkin()) {
                                        battle.setBgColor(0x0AFFFFFF);
                                    }
                                } else {
                                    battle.setBgColor(0xFFFFFFFF);
                                    if (SkinUpdateManager.getInstance().isDarkSkin()) {
                                        battle.setBgColor(0xFF181920);
                                    }
                                }

                                // Unlike the host list, the comparison here is with this match's
                                // away id, so that team is kept on the left in its own battles.
                                if (StringUtils.equals(battle.getHostTeamId(), matchInfo.getAwayId())) {
                                    battle.setLeftName(battle.getHostName());
                                    battle.setLeftLogo(battle.getHostLogo());
                                    battle.setLeftScore(battle.getHostScore());
                                    battle.setRightName(battle.getAwayName());
                                    battle.setRightLogo(battle.getAwayLogo());
                                    battle.setRightScore(battle.getAwayScore());
                                } else {
                                    // Any battle whose host is not this match's away team,
                                    // including one where neither id matches, shows its away side
                                    // on the left.
                                    battle.setRightName(battle.getHostName());
                                    battle.setRightLogo(battle.getHostLogo());
                                    battle.setRightScore(battle.getHostScore());
                                    battle.setLeftName(battle.getAwayName());
                                    battle.setLeftLogo(battle.getAwayLogo());
                                    battle.setLeftScore(battle.getAwayScore());
                                }
                            }
                            // The result is the header plus all away battles, one item longer than
                            // awayList.
                            totalAwayList.addAll(awayList);
                        }
                        // Set with an empty list rather than null when there were no away battles.
                        res.setTotalAwayBattleList(totalAwayList);

                        return res;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CsDataRecentVM.this::onRecentLoaded, new DataRecentErrorHandler(this))

        );
    }

    /**
     * Delivered on the main thread because of observeOn.
     */
    private void onRecentLoaded(CsDataBattleRes res) throws Exception {
        Logan.log("getRecentBattle", res);
        recentBattles.setSuccess(res);
    }

    private void onRecentFailed(ErrorInfo t) throws Exception {
        Logan.log("getRecentBattle", t);
        recentBattles.setError(t.getErrorCode(), t.getErrorMsg());
    }

    /**
     * Public and static so code outside the class can reach the private onRecentFailed.
     */
    public static void dispatchRecentError(CsDataRecentVM vm, ErrorInfo info) {
        try {
            vm.onRecentFailed(info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception from the error callback without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, and T is inferred as unchecked at the call site, so
        // any Throwable, checked or not, propagates undeclared and unwrapped.
        throw (T) thrown;
    }
}
