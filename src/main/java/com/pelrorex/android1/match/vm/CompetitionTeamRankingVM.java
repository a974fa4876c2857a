/*
 * Loads a team ranking list for one id and publishes it through rankings. loadRanking picks the
 * endpoint from the game type code and runs the request on the IO scheduler. It hands the parsed
 * list or the error to the private handlers on the main thread, and those handlers set success or
 * error state on rankings.
 */
package com.pelrorex.android1.match.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.match.constant.MatchHttpConstant;
import com.fennovik.android1.match.model.CompetitionTeamRankingBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;

public class CompetitionTeamRankingVM extends BaseViewModel {
    public CompetitionTeamRankingVM(@NonNull Application application) {
        super(application);
    }
    /**
     * Each loadRanking call overwrites this with its own result or error, so only the most recent
     * outcome is held.
     */
    public LiveDataWrap<List<CompetitionTeamRankingBean>> rankings=new LiveDataWrap<>();
    public void loadRanking(long id,int type){
        String url;
        // Only the DOTA, CS and LOL codes get their own endpoints; every other type value,
        // including unknown codes, falls back to TEAM_RANKING.
        if(type== MatchEnum.DOTA.code){
            url= MatchHttpConstant.DOTA_TEAM_RANKING;
        }else if(type==MatchEnum.CS.code){
            url= MatchHttpConstant.CS_TEAM_RANKING;
        }else if (type==MatchEnum.LOL.code){
            url= MatchHttpConstant.LOL_TEAM_RANKING;
        }else {
            url= MatchHttpConstant.TEAM_RANKING;
        }
        // The empty anonymous subclass of ResponseListParser keeps its element type after erasure.
        // The cast types the error handler as OnError so a method reference taking an ErrorInfo
        // fits subscribe. Both callbacks run on the main thread because of observeOn.
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(url)))
                .a("id", id)
                .p(new ResponseListParser<CompetitionTeamRankingBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onRankingSuccess, (OnError) this::onRankingError)
        );
    }
    private void onRankingSuccess(final List<CompetitionTeamRankingBean> rankingBeans) throws Exception {
        rankings.setSuccess(rankingBeans);
    }
    private void onRankingError(ErrorInfo errorInfo) throws Exception {
        rankings.setError(errorInfo.getCode(), errorInfo.getMessage());
    }

    /** Static entries for the OnError forwarder classes, which cannot reach the private handlers. */
    public static void dispatchRankingError(CompetitionTeamRankingVM vm, ErrorInfo errorInfo) {
        // onRankingError declares throws Exception, so any checked failure is rethrown wrapped in
        // a RuntimeException.
        try {
            vm.onRankingError(errorInfo);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
