/*
 * Loads live detail data for one football match through MatchHttpApi and publishes each result
 * into its own observable holder for the screen to watch. Each load method builds a request with a
 * ScopeCallback bound to this view model and passes it to onScopeStart. The callback then sends a
 * success to setSuccess and a failure to setError on the matching LiveDataWrap. Statistics, event
 * phrases, progress and incremental phrases each reuse one callback instance, while tracking,
 * paged phrases and the match item build a new callback on every call. The two team-tracking
 * holders are plain MutableLiveData and receive only non-null successes.
 */
package com.fennovik.android1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.data.FootballMatchEventProgress;
import com.fennovik.android1.baselib.api.data.FootballMatchEventProgressBarBean;
import com.fennovik.android1.baselib.api.data.MatchPhraseBean;
import com.fennovik.android1.baselib.api.data.TeamDataTracking;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.im.entity.EventPhraseBean;
import com.fennovik.android1.common.im.entity.FootballStatisticsSoccer;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.score.data.MatchItemBean;

import java.util.List;

public class FootballMatchOutsVM extends BaseViewModel {
    private MatchHttpApi httpApi = new MatchHttpApi();

    /**
     * Package-private, so ProgressBarsCallback in this package can post to it through its vm
     * reference.
     */
    LiveDataWrap<List<FootballMatchEventProgressBarBean>> progressBars = new LiveDataWrap<>();

    public LiveDataWrap<FootballMatchEventProgress> progress = new LiveDataWrap<>();

    public LiveDataWrap<MatchItemBean> matchItem = new LiveDataWrap<>();

    private LiveDataWrap<FootballStatisticsSoccer> statistics = new LiveDataWrap<>();

    private LiveDataWrap<List<EventPhraseBean>> eventPhrases = new LiveDataWrap<>();

    public LiveDataWrap<List<MatchPhraseBean>> pagedMatchPhrases = new LiveDataWrap<>();

    public LiveDataWrap<List<MatchPhraseBean>> matchPhrases = new LiveDataWrap<>();

    public MutableLiveData<TeamDataTracking> homeTracking = new MutableLiveData<>();

    public MutableLiveData<TeamDataTracking> guestTracking = new MutableLiveData<>();

    public FootballMatchOutsVM(@NonNull Application application) {
        super(application);
    }

    /**
     * One instance is reused by every loadProgress call, and both outcomes go to progress.
     */
    private final ScopeCallback<FootballMatchEventProgress> progressCallback = new ScopeCallback<FootballMatchEventProgress>(this) {
        @Override
        public void onSuccess(FootballMatchEventProgress response) {
            progress.setSuccess(response);
        }

        @Override
        public void onFailed(int responseCode, String msg) {
            progress.setError(responseCode, msg);
        }
    };

    public LiveDataWrap<List<EventPhraseBean>> getEventPhrases() {
        return eventPhrases;
    }

    private final ScopeCallback<FootballStatisticsSoccer> statisticsCallback = new ScopeCallback<FootballStatisticsSoccer>(this) {
        @Override
        public void onSuccess(FootballStatisticsSoccer response) {
            statistics.setSuccess(response);
        }

        @Override
        public void onFailed(int responseCode, String msg) {
            statistics.setError(responseCode, msg);
        }
    };

    public LiveDataWrap<FootballStatisticsSoccer> getStatistics() {
        return statistics;
    }

    /**
     * One instance is reused by every loadEventPhrases call, so the trimming below applies to each
     * response.
     */
    private final ScopeCallback<List<EventPhraseBean>> eventPhrasesCallback = new ScopeCallback<List<EventPhraseBean>>(this) {
        @Override
        public void onFailed(int responseCode, String msg) {
            eventPhrases.setError(responseCode, msg);
        }

        @Override
        public void onSuccess(List<EventPhraseBean> response) {
            // A list with exactly one entry whose type id is 0 is emptied in place, so observers
            // get an empty list instead of that lone entry. Lists of two or more entries keep any
            // type-0 entries, and null passes through to setSuccess unchanged.
            if (response != null && 1 == response.size() && response.get(0).getTypeId() == 0) {
                response.remove(0);
            }
            eventPhrases.setSuccess(response);
        }
    };

    private final ScopeCallback<List<MatchPhraseBean>> matchPhrasesCallback = new ScopeCallback<List<MatchPhraseBean>>(this) {
        @Override
        public void onFailed(int responseCode, String msg) {
            matchPhrases.setError(responseCode, msg);
        }

        @Override
        public void onSuccess(List<MatchPhraseBean> response) {
            matchPhrases.setSuccess(response);
        }
    };

    /**
     * Requests tracking data for the home side with false as the first flag, while the guest
     * variant passes true. A null response or a failure posts nothing, so homeTracking keeps
     * whatever value it already held.
     */
    public void loadHomeTracking(List<Integer> beanIntegers) {
        onScopeStart(httpApi.getTeamDataTracking(false, beanIntegers, new ScopeCallback<TeamDataTracking>(this) {
            @Override
            public void onSuccess(TeamDataTracking response) {
                if (response != null) {
                    homeTracking.setValue(response);
                }
            }

            @Override
            public void onFailed(int responseCode, String msg) {

            }
        }));
    }

    /**
     * Same as loadHomeTracking, except the flag is true and results go to guestTracking.
     */
    public void loadGuestTracking(List<Integer> beanIntegers) {
        onScopeStart(httpApi.getTeamDataTracking(true, beanIntegers, new ScopeCallback<TeamDataTracking>(this) {
            @Override
            public void onSuccess(TeamDataTracking response) {
                if (response != null) {
                    guestTracking.setValue(response);
                }
            }

            @Override
            public void onFailed(int responseCode, String msg) {

            }
        }));
    }

    public void loadStatistics(int matchId) {
        onScopeStart(httpApi.getSoccerStatistics(matchId, statisticsCallback));
    }

    public void loadEventPhrases(int matchId) {
        onScopeStart(httpApi.getEventPhrases(matchId, eventPhrasesCallback));
    }

    public void loadProgress(int matchId) {
        onScopeStart(httpApi.getEventProgress(matchId, progressCallback));
    }

    /**
     * Always fetches the first page of 20 phrases into pagedMatchPhrases. This holder is separate
     * from the list that loadMatchPhrases fills.
     */
    public void loadPagedMatchPhrases(int matchId) {
        onScopeStart(httpApi.getMatchPhrasesV8(matchId, 1, 20, new ScopeCallback<List<MatchPhraseBean>>(this) {
            @Override
            public void onFailed(int responseCode, String msg) {
                pagedMatchPhrases.setError(responseCode, msg);
            }

            @Override
            public void onSuccess(List<MatchPhraseBean> response) {
                pagedMatchPhrases.setSuccess(response);
            }
        }));
    }

    /**
     * Fetches phrases from startIndex onward into matchPhrases. Only the list this call returns is
     * posted; it is not combined here with results from earlier calls.
     */
    public void loadMatchPhrases(int matchId, int startIndex) {
        onScopeStart(httpApi.getIncrementMatchPhrases(matchId, startIndex, matchPhrasesCallback));
    }

    /**
     * Takes the match id as a String, unlike the int ids of the other loaders, and forwards it
     * unchanged.
     */
    public void loadMatchItem(String matchId) {
        onScopeStart(httpApi.getMatchItemDetail(matchId, new ScopeCallback<MatchItemBean>(this) {
            @Override
            public void onSuccess(MatchItemBean response) {
                matchItem.setSuccess(response);
            }

            @Override
            public void onFailed(int responseCode, String msg) {
                matchItem.setError(responseCode, msg);
            }
        }));
    }
}
