/*
 * Fetches the standings for a sport and tournament. Still on the io thread, it turns the flat team
 * list into typed rows: 0 for a stage header, 1 for the column header, 2 for a team. The finished
 * list goes to integrals on the main thread. Failures go to MatchIntegralErrorListener, and both
 * static dispatch methods write the error into integrals.
 */
package com.pelrorex.android1.match.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.match.constant.MatchHttpConstant;
import com.fennovik.android1.match.model.MatchIntegral;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * A league's standings: the team rows as the server lists them, with a header row and a column
 * header row put before each stage / group.
 */
public class MatchIntegralVM extends BaseViewModel {

    public LiveDataWrap<List<MatchIntegral>> integrals = new LiveDataWrap<>();

    public MatchIntegralVM(@NonNull Application application) {
        super(application);
    }

    public void loadIntegrals(int sportId, String leagueId) {
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(MatchHttpConstant.TOURNAMENT_INTEGRAL)))
                .a("sportId", sportId)
                .a("tournamentId", leagueId)
                .r(MatchIntegral.class)
                .map(teams -> {
                    List<MatchIntegral> rows = new ArrayList<>();
                    String stage = null;
                    for (MatchIntegral team : teams) {
                        // A new header pair starts at the first team, even when its stage name is
                        // null, and whenever the name differs from the previous team's. Teams A
                        // and B in G1, then C in G2, give: header G1, columns, A, B, header G2,
                        // columns, C. A stage that comes back after another gets a second header.
                        if (rows.isEmpty() || !TextUtils.equals(stage, team.getShowStageName())) {
                            stage = team.getShowStageName();
                            MatchIntegral header = new MatchIntegral();
                            header.setItemType(0);
                            header.setShowStageName(stage);
                            rows.add(header);
                            MatchIntegral columns = new MatchIntegral();
                            columns.setItemType(1);
                            rows.add(columns);
                        }
                        // The server's own objects become the team rows; only their type is set.
                        team.setItemType(2);
                        rows.add(team);
                    }
                    return rows;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integrals::setSuccess, new MatchIntegralErrorListener(this)));
    }

    public static void dispatchIntegralError(MatchIntegralVM vm, ErrorInfo errorInfo) {
        vm.integrals.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void dispatchIntegralListError(MatchIntegralVM vm, ErrorInfo errorInfo) {
        dispatchIntegralError(vm, errorInfo);
    }
}
