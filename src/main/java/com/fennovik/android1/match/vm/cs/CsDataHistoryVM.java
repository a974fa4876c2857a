/*
 * Fetches the head-to-head history for one CS match and reshapes it for a list screen. loadHistory
 * sends the match id, then on a background scheduler gives each battle in the host list a date
 * string, four achievement icons, a striped background and a left/right team layout, and puts a
 * header item ahead of them. The result reaches historyBattles through onHistoryLoaded on the main
 * thread. A failure goes to DataHistoryErrorHandler, and the static dispatchHistoryError gives
 * outside code a path into the private onHistoryFailed.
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

public class CsDataHistoryVM extends BaseViewModel {
    public CsDataHistoryVM(@NonNull Application application) {
        super(application);
    }

    /*
        历史对阵数据获取
     */
    public LiveDataWrap<CsDataBattleRes> historyBattles = new LiveDataWrap<>();

    /**
     * Does nothing for a null match, so historyBattles then receives neither a success nor an
     * error.
     */
    public void loadHistory(MatchInfo matchInfo) {
        if (matchInfo == null) {
            return;
        }
        // The Disposable returned by subscribe is handed to onScopeStart. The chain from q emits
        // one CsDataBattleRes, which the map below rewrites before delivery.
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.getUrl(MatchHttpConstant.CS_HISTORY_BATTLE)))
                .a("matchId", matchInfo.getMatchId())
                .q(CsDataBattleRes.class)
                .map(new Function<CsDataBattleRes, CsDataBattleRes>() {
                    // Runs on the io scheduler set by subscribeOn, so the match fields and the
                    // skin state are read off the main thread.
                    @Override
                    public CsDataBattleRes apply(CsDataBattleRes res) {
                        // RxJava does not let map emit null, so a null body becomes an empty
                        // result object instead.
                        if (res == null) {
                            return new CsDataBattleRes();
                        }
                        List<CsDataBattle> totalHostList = new ArrayList<>();

                        List<CsDataBattle> hostList = res.getHostBattleList();

                        // A null or empty host list leaves totalHostList empty, with no header
                        // item.
                        if (hostList != null && !hostList.isEmpty()) {
                            // 首行战队信息item占位
                            CsDataBattle i1 = new CsDataBattle();
                            i1.setHostName(matchInfo.getHostName());
                            i1.setHostLogo(matchInfo.getHostLogo());
                            i1.setAwayName(matchInfo.getAwayName());
                            i1.setAwayLogo(matchInfo.getAwayLogo());
                            i1.setItemType(ListItemType.HEADER);
                            totalHostList.add(i1);

                            // Index i counts battles only, not the header, so the first battle is
                            // i = 0 even though it sits second in totalHostList.
                            for (int i = 0; i < hostList.size(); i++) {
                                CsDataBattle battle = hostList.get(i);
                                // Each battle is filled in place. The raw match time stays, and a
                                // yyyy.MM.dd string is stored beside it.
                                battle.setMatchTimeStr(TimeUtil.formatTime(battle.getMatchTime(), "yyyy.MM.dd"));
                                // 成就icon
                                battle.setR1Id(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(), AchieveEnum.FIRST_ROUND_WIN.code, battle.getR1() == 1));
                                // For every achievement the server flag is compared with 1, so
                                // only 1 counts as achieved. That boolean goes to MatchUtil with
                                // the match type and the achievement code.
                                battle.setR16Id(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(), AchieveEnum.SIXTEEN_ROUND_WIN.code, battle.getR16() == 1));
                                battle.setFirstFiveId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(), AchieveEnum.FIRST_FIVE_ROUND.code, battle.getWin5() == 1));
                                battle.setFirstTenId(MatchUtil.getAchieveIconByState(matchInfo.getMatchType(), AchieveEnum.FIRST_TEN_ROUND.code, battle.getWin10() == 1));

                                // 背景颜色
                                if (i % 2 == 0) {
                                    // Rows alternate by parity of i: with three battles, i = 0 and
                                    // 2 take the even-row color and i = 1 takes the odd-row color.
                                    battle.setBgColor(0xFFF8FAFD);
                                    // The light value is written first and replaced under the dark
                                    // skin. The choice is fixed at mapping time, so a later skin
                                    // switch does not recolor rows already built.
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
                                    // Otherwise the battle's away side goes on the left. A battle
                                    // in which neither id matches also ends up in this swapped
                                    // layout.
                                    battle.setRightName(battle.getHostName());
                                    battle.setRightLogo(battle.getHostLogo());
                                    battle.setRightScore(battle.getHostScore());
                                    battle.setLeftName(battle.getAwayName());
                                    battle.setLeftLogo(battle.getAwayLogo());
                                    battle.setLeftScore(battle.getAwayScore());
                                }
                            }
                            // The header comes first and the battles follow in server order, so
                            // the list is one longer than hostList.
                            totalHostList.addAll(hostList);
                        }

                        // Set on every non-null response, with an empty list rather than null when
                        // there were no battles.
                        res.setTotalHostBattleList(totalHostList);
                        return res;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CsDataHistoryVM.this::onHistoryLoaded, new DataHistoryErrorHandler(this))
        );
    }

    /**
     * Runs on the main thread because of observeOn.
     */
    private void onHistoryLoaded(CsDataBattleRes res) throws Exception {
        Logan.log("getHistoryBattle", res);
        historyBattles.setSuccess(res);
    }

    private void onHistoryFailed(ErrorInfo t) throws Exception {
        Logan.log("getHistoryBattle", t);
        historyBattles.setError(t.getErrorCode(), t.getErrorMsg());
    }

    /**
     * Public and static so code outside the class can reach the private onHistoryFailed.
     */
    public static void dispatchHistoryError(CsDataHistoryVM vm, ErrorInfo info) {
        try {
            vm.onHistoryFailed(info);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception from the error callback without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the cast is erased at runtime,
        // so the original Throwable leaves undeclared. The throw at the call site only tells the
        // compiler that the path ends.
        throw (T) thrown;
    }
}
