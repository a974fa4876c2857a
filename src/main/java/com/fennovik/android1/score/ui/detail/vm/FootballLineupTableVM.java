/*
 * Loads the lineup table for one team of a match and the team's season player stats, and publishes
 * both through the single lineupData stream. The match-lineup response is narrowed to the side
 * chosen by hostSide and turned into rows behind a type-3 header. The player-list rows are retyped
 * and cached behind a type-4 header. The last arguments of both loads are kept so reload can
 * repeat them.
 */
package com.fennovik.android1.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.data.FootballLineupThisMatchData;
import com.fennovik.android1.baselib.api.data.FootballPlayerListBean;
import com.fennovik.android1.baselib.api.data.MatchLineup;
import com.fennovik.android1.baselib.api.data.MatchLineupItemBean;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;

import java.util.LinkedList;
import java.util.List;

public class FootballLineupTableVM extends BaseViewModel {

    private MatchHttpApi matchApi = new MatchHttpApi();
    public LiveDataWrap<FootballPlayerListBean> lineupData = new LiveDataWrap<>();
    /**
     * lineupKey, lineupPage and matchId only record the last load arguments for reload; before a
     * first load they are null and zero.
     */
    private String lineupKey;
    private int lineupPage;
    private int matchId;
    private boolean hostSide;

    /**
     * Holds the rows of whichever side hostSide selected when the lineup response arrived,
     * including the header when there are players.
     */
    private List<FootballLineupThisMatchData> hostLineup;
    private List<FootballLineupThisMatchData> playerLineup;

    public FootballLineupTableVM(@NonNull Application application) {
        super(application);
    }

    public List<FootballLineupThisMatchData> getPlayerLineup() {
        return playerLineup;
    }

    public List<FootballLineupThisMatchData> getHostLineup() {
        return hostLineup;
    }

    public void loadMatchLineup(int matchId) {
        this.matchId = matchId;
        matchApi.getMatchLineup(matchId, new ScopeCallback<MatchLineup>(this) {
            @Override
            public void onSuccess(MatchLineup data) {
                FootballPlayerListBean bean = new FootballPlayerListBean();
                LinkedList<FootballLineupThisMatchData> list = new LinkedList<>();

                String coachName;
                String coachLogo;
                List<MatchLineupItemBean> matchLineups;
                // hostSide is read when the response arrives, not when the request is sent, so
                // setHostSide must be called before the callback fires.
                if (hostSide) {
                    coachName = data.getHostCoachName();
                    coachLogo = data.getHostTeamLogo();
                    matchLineups = data.getHostTeamMatchLineupList();
                } else {
                    coachName = data.getGuestCoachName();
                    coachLogo = data.getGuestTeamLogo();
                    matchLineups = data.getGuestTeamMatchLineupList();
                }
                // An empty coach name is shown as "-" after the prefix.
                bean.coachName = "教练：" + (TextUtils.isEmpty(coachName) ? "-" : coachName);
                bean.coachPic = coachLogo;
                // The header row is added only when the side has players, so an empty or null
                // lineup gives an empty list.
                if (matchLineups != null && matchLineups.size() > 0) {
                    list.add(new FootballLineupThisMatchData(3));
                    for (int i = 0; i < matchLineups.size(); i++) {
                        MatchLineupItemBean itemBean = matchLineups.get(i);
                        FootballLineupThisMatchData matchData = new FootballLineupThisMatchData();
                        matchData.shirtNumber = itemBean.getShirtNumber();
                        matchData.name = itemBean.getPlayerName();
                        matchData.position = itemBean.getPositionOften();
                        matchData.substitute = itemBean.getSubstitute();
                        matchData.playTimeTotal = itemBean.playTime;
                        matchData.events = itemBean.getEvents();
                        matchData.upTimeList = itemBean.getUpTimeList();
                        matchData.downTimeList = itemBean.getDownTimeList();
                        list.add(matchData);
                    }
                }
                bean.list = list;
                hostLineup = list;
                lineupData.setSuccess(bean);
            }

            @Override
            public void onFailed(int code, String reason) {
                lineupData.setError(code, reason);
            }
        });
    }

    public void loadPlayerList(String lineupKey, int lineupPage) {
        this.lineupKey = lineupKey;
        this.lineupPage = lineupPage;
        matchApi.queryTeamSeasonStatList(lineupKey, lineupPage, new ScopeCallback<FootballPlayerListBean>(this) {
            @Override
            public void onSuccess(FootballPlayerListBean data) {
                // The response's own items are retyped in place, so the published bean also
                // carries currentType 2, though its list has no header.
                if (data.list != null) {
                    List<FootballLineupThisMatchData> list = new LinkedList<>();
                    list.add(new FootballLineupThisMatchData(4));
                    for (int i = 0; i < data.list.size(); i++) {
                        FootballLineupThisMatchData node = data.list.get(i);
                        node.currentType = 2;
                        list.add(node);
                    }
                    // When the response has no list, playerLineup keeps its previous value.
                    playerLineup = list;
                }
                lineupData.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String reason) {
                lineupData.setError(code, reason);
            }
        });
    }

    /**
     * Repeats both loads with the stored arguments. Each callback posts one update to lineupData,
     * so observers see two.
     */
    public void reload() {
        loadMatchLineup(matchId);
        loadPlayerList(lineupKey, lineupPage);
    }

    public void setHostSide(boolean hostSide) {
        this.hostSide = hostSide;
    }
}
