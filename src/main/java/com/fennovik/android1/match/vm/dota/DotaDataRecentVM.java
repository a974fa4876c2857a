/*
 * Fetches each team's recent matches for one match in two independent requests. Each reply becomes
 * list rows: a summary header followed by the matches, each annotated for display. loadRecent
 * starts both requests through request. request runs the network call and the row building on an
 * IO thread and delivers on the main thread. Successes go to hostRecent or awayRecent, and
 * failures go to a host- or away-specific error handler. The two requests share no state, so
 * either list may arrive first or fail alone, and dispatchHostRecentError and
 * dispatchAwayRecentError write an error code and message into the matching live data.
 */
package com.fennovik.android1.match.vm.dota;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.match.constant.ListItemType;
import com.fennovik.android1.match.constant.MatchHttpConstant;
import com.fennovik.android1.match.model.dota.DotaDataMatch;
import org.apache.commons.codec.binary.StringUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * The recent matches of each team of a MOBA match (host, then away): a header row with the team's
 * record (wins, draws, losses), then its matches, the league named where it changes.
 */
public class DotaDataRecentVM extends BaseViewModel {

    public LiveDataWrap<List<DotaDataMatch>> hostRecent = new LiveDataWrap<>();
    public LiveDataWrap<List<DotaDataMatch>> awayRecent = new LiveDataWrap<>();

    public DotaDataRecentVM(@NonNull Application application) {
        super(application);
    }

    /**
     * matchInfo must be non-null. Each subscription is handed to onScopeStart, and only the host
     * request passes host true, which ends up as the header's host flag.
     */
    public void loadRecent(MatchInfo matchInfo) {
        onScopeStart(request(matchInfo, matchInfo.getHostId(), matchInfo.getHostName(), matchInfo.getHostLogo(), true)
                .subscribe(hostRecent::setSuccess, new DotaDataRecentHostErrorHandler(this)));
        onScopeStart(request(matchInfo, matchInfo.getAwayId(), matchInfo.getAwayName(), matchInfo.getAwayLogo(), false)
                .subscribe(awayRecent::setSuccess, new DotaDataRecentAwayErrorHandler(this)));
    }

    /**
     * The query carries the match id and the team id, and the reply is read as DotaDataMatch items
     * that the map step turns into display rows.
     */
    private io.reactivex.Observable<List<DotaDataMatch>> request(MatchInfo matchInfo, String teamId, String teamName, String teamLogo, boolean host) {
        return getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(MatchHttpConstant.DOTA_RECENT_MATCH)))
                .a("matchId", matchInfo.getMatchId())
                .a("teamId", teamId)
                .r(DotaDataMatch.class)
                .map(matches -> {
                    List<DotaDataMatch> rows = new ArrayList<>();
                    // An empty or missing reply yields an empty list with no header, so a header
                    // row appears only when there is at least one match.
                    if (matches == null || matches.isEmpty()) {
                        return rows;
                    }
                    int win = 0, draw = 0, fail = 0;
                    String lastLeague = null;
                    for (DotaDataMatch match : matches) {
                        // The side the team played decides which score is its own. Ids are
                        // compared with a null-tolerant equality, so a match whose home id differs
                        // from the team id counts the team as away.
                        boolean home = StringUtils.equals(match.getHomeTeamId(), teamId);
                        int own = parse(home ? match.getHomeTeamScore() : match.getAwayTeamScore());
                        int other = parse(home ? match.getAwayTeamScore() : match.getHomeTeamScore());
                        // Example: the team plays away with home score 1 and away score 2, so own
                        // is 2 and other is 1, a win. Equal scores count as a draw, including two
                        // unreadable ones that both parse to 0.
                        if (own > other) win++;
                        else if (own < other) fail++;
                        else draw++;
                        // The flag is from the home side's view whichever team is being listed:
                        // home 2, away 1 gives 1; 1-2 gives -1; level gives 0.
                        int homeDiff = parse(match.getHomeTeamScore()) - parse(match.getAwayTeamScore());
                        match.setHostWinFlag(Integer.signum(homeDiff));
                        match.setMatchTimeStr(TimeUtil.formatTime(match.getMatchTime(), "yyyy.MM.dd"));
                        // The league name shows only on the first match of each run of equal names
                        // in reply order; leagues A, A, B, A show it on the first, third and
                        // fourth.
                        match.setShowLeague(!StringUtils.equals(match.getLeagueName(), lastLeague));
                        lastLeague = match.getLeagueName();
                    }
                    // The header counts every match in the reply, so win + draw + fail always
                    // equals the match count.
                    DotaDataMatch header = new DotaDataMatch();
                    header.setItemType(ListItemType.HEADER);
                    header.setHostFlag(host);
                    header.setTitleTeamName(teamName);
                    header.setTitleTeamLogo(teamLogo);
                    header.setMatchCount(String.valueOf(matches.size()));
                    header.setWinCount(String.valueOf(win));
                    header.setDrawCount(String.valueOf(draw));
                    header.setFailCount(String.valueOf(fail));
                    header.setShowFilterLeague(true);
                    rows.add(header);
                    rows.addAll(matches);
                    return rows;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Any score that is null or not an integer counts as 0.
     */
    private static int parse(String score) {
        try {
            return Integer.parseInt(score);
        } catch (Exception e) {
            return 0;
        }
    }

    public static void dispatchHostRecentError(DotaDataRecentVM vm, ErrorInfo errorInfo) {
        vm.hostRecent.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void dispatchAwayRecentError(DotaDataRecentVM vm, ErrorInfo errorInfo) {
        vm.awayRecent.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }
}
