/*
 * Holds the LiveData streams that a league detail screen observes, and fills them from
 * MatchHttpApi requests. Each public load or follow method sends one request with a ScopeCallback
 * bound to this view model. Each callback wraps its outcome in a LiveDataResult: either the data
 * with the success flag set, or an error code with a message. When that message is empty it
 * becomes the generic network-error text. A null success payload is turned into a failure with
 * code -1, so no stream here publishes a successful result with null data. The archive and
 * best-player results are each split across two streams, and follow and unfollow results land on
 * two separate streams.
 */
package com.fennovik.android1.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.data.AttentionResultBean;
import com.fennovik.android1.baselib.api.data.LeagueInfo;
import com.fennovik.android1.baselib.api.data.MatchLibBest;
import com.fennovik.android1.baselib.api.data.MatchLibSeason;
import com.fennovik.android1.baselib.api.data.MatchLibSeasonResponse;
import com.fennovik.android1.baselib.api.data.RoundInfoResponse;
import com.fennovik.android1.baselib.api.data.ScheduleMatch;
import com.fennovik.android1.baselib.api.data.ScheduleMatchResponse;
import com.fennovik.android1.baselib.api.data.TeamArchive;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.score.utils.YPanTransformation;

import java.util.List;

public class MatchLibDetailVM extends BaseViewModel {

    /**
     * One API client, shared by every request in this view model.
     */
    private MatchHttpApi httpApi = new MatchHttpApi();
    /**
     * Written by both loadTeamArchives and loadTeamArchivesFor, so observers see whichever of the
     * two requests finished last.
     */
    public MutableLiveData<LiveDataResult<List<TeamArchive>>> teamArchivesType1 = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<TeamArchive>>> teamArchivesType2 = new MutableLiveData<>();
    /**
     * bestPlayersType1 and bestPlayersType2 are written by loadBestPlayers, chosen by bestType,
     * and by loadBestPlayersPaged, chosen by sort. Every result carries the requested tourId as
     * its tag.
     */
    public MutableLiveData<LiveDataResult<List<MatchLibBest>>> bestPlayersType1 = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MatchLibBest>>> bestPlayersType2 = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MatchLibSeason>>> seasons = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<LeagueInfo>> leagueInfo = new MutableLiveData<>();

    // 赛程 MutableLiveData
    public MutableLiveData<LiveDataResult<RoundInfoResponse>> roundInfo = new MutableLiveData<>();
    /**
     * Written only by loadSchedule, with each match's handicap string already rewritten.
     */
    public MutableLiveData<LiveDataResult<ScheduleMatchResponse>> scheduleMatches = new MutableLiveData<>();


    // 关注
    public MutableLiveData<LiveDataResult<AttentionResultBean>> attentionResult = new MutableLiveData<>();
    /**
     * Written only by attendTeam, while attentionResult is written only by attendMatch, so a
     * screen can tell the two outcomes apart.
     */
    public MutableLiveData<LiveDataResult<AttentionResultBean>> attentionResult2 = new MutableLiveData<>();



    public MatchLibDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Sends addFollowHotTournament with the given type and checked value. The caller is identified
     * by the logged-in uid, or by the device id when nobody is logged in. The outcome is published
     * on attentionResult.
     */
    public void attendMatch(String type,int checked) {
        // A logged-in user is identified by getUid2 turned into a string; anyone else falls back
        // to the device id, so guests can still follow.
        String uid = LoginManager.isLoggedIn() ? String.valueOf(LoginManager.getUid2()) : AppUtils.getDeviceId();
        httpApi.addFollowHotTournament(type,uid, checked, new ScopeCallback<AttentionResultBean>(this) {
            @Override
            public void onSuccess(AttentionResultBean data) {
                if (data == null) {
                    // Routes a null body through the failure path: the empty message becomes the
                    // network-error text and the code is -1.
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<AttentionResultBean> result = new LiveDataResult<>();
                result.setData(data);
                result.setSuccessed(true);
                attentionResult.setValue(result);

            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<AttentionResultBean> result = new LiveDataResult<>();
                // An empty or null server message is replaced by a fixed network-error text, so
                // observers always have something to show.
                result.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                attentionResult.setValue(result);
            }
        });
    }



    /**
     * Type 1 uses the basketball endpoint through loadTeamArchivesFor, and type 2 the general
     * endpoint through loadTeamArchives. Any other type starts no request and publishes nothing.
     */
    public void loadArchiveByType(int tournamentId, int type) {
        if (type == 1) {
            loadTeamArchivesFor(tournamentId);
        } else if (type == 2) {
            loadTeamArchives(tournamentId);
        }
    }

    public void loadTeamArchives(int tournamentId) {
        // The request handle is registered through onScopeStart, unlike the follow, league info,
        // round, schedule and season calls below.
        onScopeStart(httpApi.getTeamArchives(tournamentId, new ScopeCallback<List<TeamArchive>>(this) {
            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<TeamArchive>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                // The target stream is picked by the tournamentId value, and loadTeamArchivesFor
                // shares the same two streams.
                if (tournamentId == 1) {
                    teamArchivesType1.setValue(result);
                } else if (tournamentId == 2) {
                    teamArchivesType2.setValue(result);
                }
            }

            @Override
            public void onSuccess(List<TeamArchive> data) {
                if (data == null) {
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<List<TeamArchive>> result = new LiveDataResult<>();
                result.setData(data);
                result.setSuccessed(true);
                if (tournamentId == 1) {
                    teamArchivesType1.setValue(result);
                } else if (tournamentId == 2) {
                    teamArchivesType2.setValue(result);
                }
            }
        }));
    }

    /**
     * Requests best-player stats for the subtid and tourId. The result goes to bestPlayersType1
     * when bestType is 1 and to bestPlayersType2 when it is 2; any other value still sends the
     * request but publishes nothing.
     */
    public void loadBestPlayers(String subtid, int tourId, int bestType) {
        onScopeStart(httpApi.getMatchLibBests(subtid, tourId, bestType, new ScopeCallback<List<MatchLibBest>>(this) {
            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<MatchLibBest>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                // The tag is set on failures too, so an observer can tell which tournament's
                // request failed.
                result.setTag(tourId);
                if (bestType == 1) {
                    bestPlayersType1.setValue(result);
                } else if (bestType == 2) {
                    bestPlayersType2.setValue(result);
                }
            }

            @Override
            public void onSuccess(List<MatchLibBest> data) {
                if (data == null) {
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<List<MatchLibBest>> result = new LiveDataResult<>();
                result.setData(data);
                result.setSuccessed(true);
                result.setTag(tourId);
                if (bestType == 1) {
                    bestPlayersType1.setValue(result);
                } else if (bestType == 2) {
                    bestPlayersType2.setValue(result);
                }
            }
        }));
    }

    /**
     * Same flow and stream routing as loadTeamArchives, but the data comes from
     * getBasketballTeamArchives.
     */
    public void loadTeamArchivesFor(int tournamentId) {
        onScopeStart(httpApi.getBasketballTeamArchives(tournamentId, new ScopeCallback<List<TeamArchive>>(this) {
            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<TeamArchive>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                if (tournamentId == 1) {
                    teamArchivesType1.setValue(result);
                } else if (tournamentId == 2) {
                    teamArchivesType2.setValue(result);
                }
            }

            @Override
            public void onSuccess(List<TeamArchive> data) {
                if (data == null) {
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<List<TeamArchive>> result = new LiveDataResult<>();
                result.setData(data);
                result.setSuccessed(true);
                if (tournamentId == 1) {
                    teamArchivesType1.setValue(result);
                } else if (tournamentId == 2) {
                    teamArchivesType2.setValue(result);
                }
            }
        }));
    }

    public void loadBestPlayersFiltered(String subtid, int tourId, int bestKey, int sort, int rows) {
        // Forwards subtid, tourId, sort and rows to the paged loader.
        loadBestPlayersPaged(subtid, tourId, sort, rows);
    }

    /**
     * Uses the overload of getMatchLibBests that takes sort and rows. Here sort also picks the
     * stream: for example, sort 2 with rows 20 publishes to bestPlayersType2, tagged with tourId.
     */
    public void loadBestPlayersPaged(String subtid, int tourId, int sort, int rows) {
        onScopeStart(httpApi.getMatchLibBests(subtid, tourId, sort, rows, new ScopeCallback<List<MatchLibBest>>(this) {
            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<MatchLibBest>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                result.setTag(tourId);
                if (sort == 1) {
                    bestPlayersType1.setValue(result);
                } else if (sort == 2) {
                    bestPlayersType2.setValue(result);
                }
            }

            @Override
            public void onSuccess(List<MatchLibBest> data) {
                if (data == null) {
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<List<MatchLibBest>> result = new LiveDataResult<>();
                result.setData(data);
                result.setSuccessed(true);
                result.setTag(tourId);
                if (sort == 1) {
                    bestPlayersType1.setValue(result);
                } else if (sort == 2) {
                    bestPlayersType2.setValue(result);
                }
            }
        }));
    }

    /**
     * Loads league details with the same uid rule as the follow calls and publishes them on
     * leagueInfo.
     */
    public void loadLeagueInfo(String leagueId) {
        String uid = LoginManager.isLoggedIn() ? String.valueOf(LoginManager.getUid2()) : AppUtils.getDeviceId();
        httpApi.getLeagueInfo(leagueId, uid, new ScopeCallback<LeagueInfo>(this) {
            @Override
            public void onSuccess(LeagueInfo data) {
                if (data == null) { onFailed(-1, ""); return; }
                LiveDataResult<LeagueInfo> result = new LiveDataResult<>();
                result.setData(data);
                result.setSuccessed(true);
                leagueInfo.setValue(result);
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<LeagueInfo> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                leagueInfo.setValue(result);
            }
        });
    }

    /**
     * Loads the round structure for one league season into roundInfo.
     */
    public void loadRoundInfo(String leagueId, int season) {
        httpApi.getRoundInfo(leagueId, season, new ScopeCallback<RoundInfoResponse>(this) {
            @Override
            public void onSuccess(RoundInfoResponse data) {
                // Unlike the other loaders, a null body fails with the non-empty message 暂无数据, so
                // observers see that text instead of the network-error fallback.
                if (data == null) { onFailed(-1, "暂无数据"); return; }
                LiveDataResult<RoundInfoResponse> result = new LiveDataResult<>();
                result.setData(data);
                result.setSuccessed(true);
                roundInfo.setValue(result);
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<RoundInfoResponse> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                roundInfo.setValue(result);
            }
        });
    }

    /**
     * Loads one round of schedule matches for the given league, type, time zone and season into
     * scheduleMatches. A null body fails with 暂无数据, as in loadRoundInfo.
     */
    public void loadSchedule(String leagueId, String type, String timeZone, String season, int round) {
        httpApi.getScheduleMatches(leagueId, type, timeZone, season, round, new ScopeCallback<ScheduleMatchResponse>(this) {
            @Override
            public void onSuccess(ScheduleMatchResponse data) {
                if (data == null) { onFailed(-1, "暂无数据"); return; }

                // Each match's handicap string is rewritten in place with
                // YPanTransformation.transform before publishing, so observers only ever see
                // the formatted form.
                for (int i = 0; i < data.getMatches().size(); i++){
                    data.getMatches().get(i).setAsiaRate2ndStr(YPanTransformation.transform(data.getMatches().get(i).getAsiaRate2ndStr()));
                }

                LiveDataResult<ScheduleMatchResponse> result = new LiveDataResult<>();
                result.setData(data);
                result.setSuccessed(true);
                scheduleMatches.setValue(result);
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<ScheduleMatchResponse> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                scheduleMatches.setValue(result);
            }
        });
    }

    /**
     * Loads the list of seasons for a league and publishes the list itself, not the response
     * wrapper.
     */
    public void loadSeasons(String leagueId) {
        httpApi.getLeagueSeasons(leagueId, new ScopeCallback<MatchLibSeasonResponse>(this) {
            @Override
            public void onSuccess(MatchLibSeasonResponse data) {
                // A missing seasons list counts as a failure too, so a successful result always
                // holds a non-null list, which may still be empty.
                if (data == null || data.getSeasons() == null) {
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<List<MatchLibSeason>> result = new LiveDataResult<>();
                data.getSeasons();
                result.setData(data.getSeasons());
                result.setSuccessed(true);
                seasons.setValue(result);
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<MatchLibSeason>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                seasons.setValue(result);
            }
        });
    }




    /**
     * Sends removeHotFollowTournament with the given type and checked value, using the same uid
     * rule as attendMatch. The outcome is published on attentionResult2.
     */
    public void attendTeam(String type,int checked) {
        String uid = LoginManager.isLoggedIn() ? String.valueOf(LoginManager.getUid2()) : AppUtils.getDeviceId();
        httpApi.removeHotFollowTournament(type,uid, checked, new ScopeCallback<AttentionResultBean>(this) {
            @Override
            public void onSuccess(AttentionResultBean data) {
                if (data == null) {
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<AttentionResultBean> result = new LiveDataResult<>();
                result.setData(data);
                result.setSuccessed(true);
                attentionResult2.setValue(result);

            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<AttentionResultBean> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(message) ? "网络异常,请稍后再试" : message);
                attentionResult2.setValue(result);
            }
        });
    }



}
