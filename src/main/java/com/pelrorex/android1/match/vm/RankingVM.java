/*
 * Loads three ranking lists for one league id (map, hero and player) and publishes each through
 * its own LiveDataWrap. Each fetch picks an endpoint, passes leagueId under the key "id" and uses
 * a ResponseListParser for the element type. Work is subscribed on the io scheduler and the list
 * is delivered on the Android main thread to a private success handler. Hero and player endpoints
 * depend on gameType, with a catch-all endpoint for other games. Hero failures go through
 * RankingErrorListener to handleHeroRankingError, which rethrows anything the private handler
 * throws unchanged via sneakyThrow.
 */
package com.pelrorex.android1.match.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.HeroRankingBean;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.match.constant.MatchHttpConstant;
import com.fennovik.android1.match.model.CompetitionPlayerRankingBean;
import com.fennovik.android1.match.model.MapRankingBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;

public class RankingVM extends BaseViewModel {

    public LiveDataWrap<List<MapRankingBean>> mapRankings = new LiveDataWrap<>();
    public LiveDataWrap<List<HeroRankingBean>> heroRankings = new LiveDataWrap<>();
    public LiveDataWrap<List<CompetitionPlayerRankingBean>> playerRankings
            = new LiveDataWrap<>();

    public RankingVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The empty braces after ResponseListParser create an anonymous subclass. Its generic
     * superclass keeps MapRankingBean, so the element type can still be read by reflection despite
     * erasure.
     */
    public void fetchMapRankings(long leagueId) {
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.getUrl(MatchHttpConstant.MAP_RANKING)))
                .a("id", leagueId)
                .p(new ResponseListParser<MapRankingBean>() {
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onMapRankingLoaded(list), new MapRankingErrorForwarder(this))
        );
    }


    /**
     * DOTA and LOL each have their own hero endpoint; every other game code, including unknown
     * ones, uses HERO_RANKING_OTHER.
     */
    public void fetchHeroRankings(long leagueId, int gameType) {
        String Url;
        if (gameType == MatchEnum.DOTA.code) {
            Url = MatchHttpConstant.HERO_RANKING_DOTA;
        } else if (gameType == MatchEnum.LOL.code) {
            Url = MatchHttpConstant.HERO_RANKING_LOL;
        } else {
            Url = MatchHttpConstant.HERO_RANKING_OTHER;
        }
        onScopeStart(getRxHttp(
                RxHttp.u(MatchHttpConstant.getUrl(Url)))
                .a("id", leagueId)
                .p(new ResponseListParser<HeroRankingBean>() {
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onHeroRankingLoaded(list), new RankingErrorListener(this))
        );
    }

    /**
     * Starts from PLAYER_RANKING_OTHER and overrides it for DOTA, CS and LOL, so a code matching
     * none of these keeps the default.
     */
    public void fetchPlayerRankings(long leagueId, int gameType) {
        String mUrl = MatchHttpConstant.PLAYER_RANKING_OTHER;
        if (gameType == MatchEnum.DOTA.code) {
            mUrl = MatchHttpConstant.PLAYER_RANKING_DOTA;
        } else if (gameType == MatchEnum.CS.code) {
            mUrl = MatchHttpConstant.PLAYER_RANKING_CS;
        } else if (gameType == MatchEnum.LOL.code) {
            mUrl = MatchHttpConstant.PLAYER_RANKING_LOL;
        }
        onScopeStart(getRxHttp(
                RxHttp.u(MatchHttpConstant.getUrl(mUrl)))
                .a("id", leagueId)
                .p(new ResponseListParser<CompetitionPlayerRankingBean>() {
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onPlayerRankingLoaded(list), new RankingErrorForwarder(this))
        );
    }

    private void onPlayerRankingLoaded(List result) throws Exception{
        this.playerRankings.setSuccess(result);
    }

    private void onPlayerRankingError(ErrorInfo e) throws Exception {
        this.playerRankings.setError(e.getErrorCode(), e.getErrorMsg());
    }

    private void onHeroRankingLoaded(List result) throws Exception{
        heroRankings.setSuccess(result);
    }

    private void onHeroRankingError(ErrorInfo e) throws Exception{
        heroRankings.setError(e.getErrorCode(), e.getErrorMsg());
    }

    private void onMapRankingLoaded(List result) throws Exception{
        mapRankings.setSuccess(result);
    }

    private void onMapRankingError(ErrorInfo e) throws Exception{
        mapRankings.setError(e.getErrorCode(), e.getErrorMsg());
    }

    /**
     * Static bridge used by RankingErrorListener. It calls the private handler and rethrows any
     * throwable unchanged, so the OnError caller needs no throws clause.
     */
    public static void handleHeroRankingError(RankingVM vm, ErrorInfo e) {
        try {
            vm.onHeroRankingError(e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same bridge, reaching onMapRankingError so mapRankings receives the error code and message.
     */
    public static void handleMapRankingError(RankingVM vm, ErrorInfo e) {
        try {
            vm.onMapRankingError(e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same bridge, reaching onPlayerRankingError so playerRankings receives the error code and
     * message.
     */
    public static void handlePlayerRankingError(RankingVM vm, ErrorInfo e) {
        try {
            vm.onPlayerRankingError(e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不经包装直接重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable propagate after erasure. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...), since the
        // method never returns.
        throw (T) thrown;
    }
}
