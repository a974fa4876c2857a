/*
 * Loads six sections of a Dota match detail (players, ban/picks, outs statistic, battles, outs
 * players and economics), and each section has its own load method and its own LiveDataWrap field.
 * A load method builds a request through getRxHttp, may reshape the response in a map step,
 * subscribes on the SchedulersUtils.io() scheduler and observes on the Android main thread. It
 * then passes the result to a private on*Loaded method, which sets success on the matching field.
 * A failure goes to a dedicated OnError class, which calls a public static dispatch method here,
 * which in turn calls the private on*Error method that writes the error code and message to the
 * same field.
 */
package com.fennovik.android1.match.vm.dota;

import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.match.constant.ListItemType;
import com.fennovik.android1.match.constant.MatchHttpConstant;
import com.fennovik.android1.match.model.dota.DotaBanPick;
import com.fennovik.android1.match.model.dota.DotaOutsPlayer;
import com.fennovik.android1.match.model.dota.DotaOutsRes;
import com.fennovik.android1.match.model.dota.DotaOutsStatisticRes;
import com.fennovik.android1.match.model.dota.DotaPlayerRes;
import com.fennovik.android1.match.model.dota.EconomicXp;
import com.fennovik.android1.match.model.lol.DotaBattle;
import com.fennovik.android1.match.model.lol.DotaBattleRes;
import com.pelrorex.android1.match.vm.MatchDetailVM;
import org.apache.commons.codec.binary.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class DotaDetailVM extends MatchDetailVM {

    /**
     * Flat list for the battle lineups: a TITLE row followed by that side's lineup rows, with the
     * host block first and the away block second. See loadBattles.
     */
    public LiveDataWrap<List<DotaBattle>> battles = new LiveDataWrap<>();
    /**
     * After a successful load with a non-null response, this list holds exactly five entries, one
     * for each position from 1 to 5, in that order.
     */
    public LiveDataWrap<List<DotaPlayerRes>> playerResults = new LiveDataWrap<>();
    /**
     * Set exactly as the request returns it, with no reshaping. outsStatistic and economics are
     * set in the same way.
     */
    public LiveDataWrap<List<DotaBanPick>> banPicks = new LiveDataWrap<>();
    /**
     * Flat list of per-team blocks, each a TITLE summary row with the team totals followed by that
     * team's players. The host block comes first.
     */
    public LiveDataWrap<List<DotaOutsPlayer>> outsPlayers = new LiveDataWrap<>();
    public LiveDataWrap<DotaOutsStatisticRes> outsStatistic = new LiveDataWrap<>();
    public LiveDataWrap<List<EconomicXp>> economics = new LiveDataWrap<>();

    public DotaDetailVM(@NonNull Application app) {
        super(app);
    }

    /**
     * Called only through dispatchPlayersError. The throws Exception clause is the reason the
     * static dispatcher wraps the call.
     */
    private void onPlayersError(ErrorInfo errorInfo) throws Exception {
        playerResults.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Success target of loadPlayers. It runs on the main thread because observeOn comes before
     * subscribe.
     */
    private void onPlayersLoaded(List<DotaPlayerRes> objects) throws Exception {
        playerResults.setSuccess(objects);
    }

    /**
     * The response is normalised by position in the map step before it reaches playerResults. The
     * map runs before the switch to the main thread.
     */
    public void loadPlayers(String matchId, String hostId, String awayId) {
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(MatchHttpConstant.DOTA_PLAYERS)))
                .a("matchId", matchId)
                .a("hostId", hostId)
                .a("awayId", awayId)
                .r(DotaPlayerRes.class)
                .map(new Function<List<DotaPlayerRes>, List<DotaPlayerRes>>() {
                    @Override
                    public List<DotaPlayerRes> apply(List<DotaPlayerRes> objects) {
                        // A null response becomes an empty list with no placeholders. An empty
                        // list that is not null still produces five placeholders.
                        if (objects == null) {
                            return new ArrayList<>();
                        }
                        List<DotaPlayerRes> results = new ArrayList<>();
                        // Walks positions 1 to 5 in order and takes the first response entry with
                        // that position. Later duplicates and entries with positions outside 1 to
                        // 5 are dropped. For example, positions [2, 2, 7] give placeholder 1, the
                        // first entry with position 2, then placeholders 3, 4 and 5.
                        for (int i = 1; i <= 5; i++) {
                            boolean hasPos = false;
                            for (DotaPlayerRes res : objects) {
                                if (res.getPosition() == i) {
                                    results.add(res);
                                    hasPos = true;
                                    // Stops at the first match, so only one entry is kept per
                                    // position.
                                    break;
                                }
                            }
                            if (!hasPos) {
                                // The placeholder keeps the slot filled, so the row count stays at
                                // five. Its players list is set to an empty list rather than being
                                // left unset.
                                DotaPlayerRes res = new DotaPlayerRes();
                                res.setPosition(i);
                                res.setPlayers(new ArrayList<>());
                                results.add(res);
                            }
                        }
                        return results;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPlayersLoaded, new DotaPlayersErrorHandler(this)));
    }

    private void onBanPicksError(ErrorInfo errorInfo) throws Exception {
        banPicks.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void onBanPicksLoaded(List<DotaBanPick> objects) throws Exception {
        banPicks.setSuccess(objects);
    }

    /**
     * No reshaping: the list from the request goes straight to banPicks through onBanPicksLoaded.
     */
    public void loadBanPicks(String battleId, String matchId) {
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(MatchHttpConstant.DOTA_BAN_PICK)))
                .a("battleId", battleId)
                .a("matchId", matchId)
                .r(DotaBanPick.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBanPicksLoaded, new DotaBanPickErrorHandler(this)));
    }

    private void onOutsStatisticError(ErrorInfo errorInfo) throws Exception {
        outsStatistic.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Receives a single DotaOutsStatisticRes, not a list, and stores it in outsStatistic as is.
     */
    private void onOutsStatisticLoaded(DotaOutsStatisticRes res) throws Exception {
        outsStatistic.setSuccess(res);
    }

    public void loadOutsStatistic(String battleId, String hostId, String awayId) {
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(MatchHttpConstant.DOTA_OUTS_STATISTIC)))
                .a("battleId", battleId)
                .a("hostId", hostId)
                .a("awayId", awayId)
                .q(DotaOutsStatisticRes.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOutsStatisticLoaded, new DotaStatisticErrorHandler(this)));
    }

    private void onBattlesError(ErrorInfo errorInfo) throws Exception {
        battles.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void onBattlesLoaded(List<DotaBattle> objects) throws Exception {
        battles.setSuccess(objects);
    }

    /**
     * teamId decides which response entry counts as the host side. The map flattens both sides
     * into one list: the host block, then the away block.
     */
    public void loadBattles(String battleId, String matchId, String teamId) {
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(MatchHttpConstant.DOTA_BATTLE)))
                .a("battleId", battleId)
                .a("matchId", matchId)
                .r(DotaBattleRes.class)
                .map(new Function<List<DotaBattleRes>, List<DotaBattle>>() {
                    @Override
                    public List<DotaBattle> apply(List<DotaBattleRes> objects) {
                        // appends is the output list. It is returned empty when the response is
                        // null or empty.
                        List<DotaBattle> appends = new ArrayList<>();
                        if (objects == null || objects.isEmpty()) {
                            return appends;
                        }
                        //分类一
                        DotaBattleRes hostRes = null;
                        DotaBattleRes awayRes = null;
                        // Every entry for which StringUtils.equals(..., teamId) holds becomes hostRes,
                        // and every other entry becomes awayRes. When several land on one side,
                        // the last one wins.
                        for (DotaBattleRes battleRes : objects) {
                            if (StringUtils.equals(battleRes.getTeamId(), teamId)) {
                                hostRes = battleRes;
                            } else {
                                awayRes = battleRes;
                            }
                        }
                        // A missing side is replaced by an empty DotaBattleRes, so the lineup
                        // lookups below run on both sides with no null check on the entry itself.
                        if (hostRes == null) {
                            hostRes = new DotaBattleRes();
                        }
                        if (awayRes == null) {
                            awayRes = new DotaBattleRes();
                        }
                        //列表数据
                        List<DotaBattle> result = hostRes.getMobaMatchLineupVO();
                        // A side adds a TITLE row and its lineups only when its lineup list is
                        // non-null and non-empty. An empty side adds nothing, not even a title.
                        if (result != null && !result.isEmpty()) {
                            DotaBattle title = new DotaBattle();
                            // Only the host title sets hostFlag. The away title keeps the
                            // DotaBattle default.
                            title.setHostFlag(true);
                            title.setItemType(ListItemType.TITLE);
                            appends.add(title);
                            // Color indexes restart at 0 for each side and are written onto the
                            // response objects themselves. For example, 3 host lineups and 2 away
                            // lineups give [title, 0, 1, 2, title, 0, 1], seven rows in all.
                            for (int i = 0; i < result.size(); i++) {
                                result.get(i).setItemColorIndex(i);
                            }
                            appends.addAll(result);
                        }
                        //数据二
                        result = awayRes.getMobaMatchLineupVO();
                        if (result != null && !result.isEmpty()) {
                            DotaBattle title = new DotaBattle();
                            title.setItemType(ListItemType.TITLE);
                            appends.add(title);
                            for (int i = 0; i < result.size(); i++) {
                                result.get(i).setItemColorIndex(i);
                            }
                            appends.addAll(result);
                        }
                        return appends;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBattlesLoaded, new DotaBattlesErrorHandler(this)));
    }

    private void onOutsPlayersError(ErrorInfo errorInfo) throws Exception {
        outsPlayers.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void onOutsPlayersLoaded(List<DotaOutsPlayer> objects) throws Exception {
        outsPlayers.setSuccess(objects);
    }

    /**
     * Splits the response into host and away by teamId, the same way loadBattles does. Here,
     * though, each team block starts with a summary row holding that team's totals.
     */
    public void loadOutsPlayers(String battleId, String matchId, String teamId) {
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(MatchHttpConstant.DOTA_OUTS)))
                .a("battleId", battleId)
                .a("matchId", matchId)
                .r(DotaOutsRes.class)
                .map(new Function<List<DotaOutsRes>, List<DotaOutsPlayer>>() {
                    @Override
                    public List<DotaOutsPlayer> apply(List<DotaOutsRes> objects) {
                        List<DotaOutsPlayer> appends = new ArrayList<>();
                        if (objects == null || objects.isEmpty()) {
                            return appends;
                        }
                        //整理数据
                        DotaOutsRes hostRes = null;
                        DotaOutsRes awayRes = null;
                        // When several entries match one side, the last one wins, as in
                        // loadBattles.
                        for (DotaOutsRes battleRes : objects) {
                            if (StringUtils.equals(battleRes.getTeamId(), teamId)) {
                                hostRes = battleRes;
                            } else {
                                awayRes = battleRes;
                            }
                        }
                        //主队
                        if (hostRes != null) {
                            List<DotaOutsPlayer> players = hostRes.getMobaBattlePlayers();
                            if (players != null && !players.isEmpty()) {
                                // Totals are summed from the string stats through
                                // StringParser.parseInt and written back as strings on the summary
                                // row. For example, kills "3", "5" and "2" give a summary kill
                                // value of "10".
                                int sumKill = 0;
                                int sumDeath = 0;
                                int sumAssist = 0;
                                int sumGold = 0;
                                for (DotaOutsPlayer player : players) {
                                    sumKill = sumKill + StringParser.parseInt(player.getStatKill());
                                    sumDeath = sumDeath + StringParser.parseInt(player.getStatDeath());
                                    sumAssist = sumAssist + StringParser.parseInt(player.getStatAssists());
                                    sumGold = sumGold + StringParser.parseInt(player.getStatGold());
                                    // Mutates the response objects: each host player gets hostFlag
                                    // and the team's camp.
                                    player.setHostFlag(true);
                                    player.setCamp(hostRes.getCamp());
                                }
                                // The summary row is a TITLE item and is added before the players,
                                // so each block reads summary then players. It also carries the
                                // team's win flag and camp.
                                DotaOutsPlayer player = new DotaOutsPlayer();
                                player.setItemType(ListItemType.TITLE);
                                player.setHostFlag(true);
                                player.setStatKill(String.valueOf(sumKill));
                                player.setStatDeath(String.valueOf(sumDeath));
                                player.setStatAssists(String.valueOf(sumAssist));
                                player.setStatGold(String.valueOf(sumGold));
                                player.setWin(hostRes.isWin());
                                player.setCamp(hostRes.getCamp());
                                appends.add(player);
                                appends.addAll(players);
                            }
                        }
                        //客队
                        if (awayRes != null) {
                            List<DotaOutsPlayer> players = awayRes.getMobaBattlePlayers();
                            if (players != null && !players.isEmpty()) {
                                int sumKill = 0;
                                int sumDeath = 0;
                                int sumAssist = 0;
                                int sumGold = 0;
                                // Away players get only the camp. hostFlag is set only on host
                                // players and the host summary row.
                                for (DotaOutsPlayer player : players) {
                                    sumKill = sumKill + StringParser.parseInt(player.getStatKill());
                                    sumDeath = sumDeath + StringParser.parseInt(player.getStatDeath());
                                    sumAssist = sumAssist + StringParser.parseInt(player.getStatAssists());
                                    sumGold = sumGold + StringParser.parseInt(player.getStatGold());
                                    player.setCamp(awayRes.getCamp());
                                }
                                DotaOutsPlayer player = new DotaOutsPlayer();
                                player.setItemType(ListItemType.TITLE);
                                player.setStatKill(String.valueOf(sumKill));
                                player.setStatDeath(String.valueOf(sumDeath));
                                player.setStatAssists(String.valueOf(sumAssist));
                                player.setStatGold(String.valueOf(sumGold));
                                player.setWin(awayRes.isWin());
                                player.setCamp(awayRes.getCamp());
                                appends.add(player);
                                appends.addAll(players);
                            }
                        }
                        return appends;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOutsPlayersLoaded, new DotaOutsPlayersErrorHandler(this)));
    }

    private void onEconomicsError(ErrorInfo errorInfo) throws Exception {
        economics.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void onEconomicsLoaded(List<EconomicXp> objects) throws Exception {
        economics.setSuccess(objects);
    }

    /**
     * Sends only battleId and stores the economics list unchanged.
     */
    public void loadEconomics(String battleId) {
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(MatchHttpConstant.DOTA_ECONOMIC_XP)))
                .a("battleId", battleId)
                .r(EconomicXp.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onEconomicsLoaded, new DotaEconomicErrorHandler(this)));
    }

    /**
     * Static entry point used by DotaOutsPlayersErrorHandler. The private handler declares throws
     * Exception, so any throwable is caught here and rethrown without a checked declaration. This
     * lets handleError call it.
     */
    public static void dispatchOutsPlayersError(DotaDetailVM vm, ErrorInfo errorInfo) {
        try {
            vm.onOutsPlayersError(errorInfo);
        } catch (Throwable thrown) {
            // rethrow never returns normally. The throw keyword here only lets the compiler treat
            // this branch as ending.
            throw rethrow(thrown);
        }
    }

    /**
     * Same catch-and-rethrow bridge as above, used by DotaEconomicErrorHandler for the economics
     * field.
     */
    public static void dispatchEconomicsError(DotaDetailVM vm, ErrorInfo errorInfo) {
        try {
            vm.onEconomicsError(errorInfo);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same bridge, used by DotaBattlesErrorHandler for the battles field.
     */
    public static void dispatchBattlesError(DotaDetailVM vm, ErrorInfo errorInfo) {
        try {
            vm.onBattlesError(errorInfo);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same bridge, used by DotaStatisticErrorHandler for the outsStatistic field.
     */
    public static void dispatchStatisticError(DotaDetailVM vm, ErrorInfo errorInfo) {
        try {
            vm.onOutsStatisticError(errorInfo);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same bridge, used by DotaBanPickErrorHandler for the banPicks field.
     */
    public static void dispatchBanPicksError(DotaDetailVM vm, ErrorInfo errorInfo) {
        try {
            vm.onBanPicksError(errorInfo);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same bridge, used by DotaPlayersErrorHandler for the playerResults field.
     */
    public static void dispatchPlayersError(DotaDetailVM vm, ErrorInfo errorInfo) {
        try {
            vm.onPlayersError(errorInfo);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. At
        // each call site T is inferred as an unchecked type, so no checked exception has to be
        // declared.
        throw (T) thrown;
    }
}
