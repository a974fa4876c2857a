package com.fennovik.android1.baselib.api;

import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.callback.ScopeCallback;

/**
 * Static entry points only; nothing here reads instance state. The endpoint strings are built from
 * two roots, scoreBaseUrl and StringChartEncrypt.url_qiu, so moving one root does not move the
 * constants built from the other.
 */
public class MatchHttpApi extends BaseHttpApi {
    /**
     * This string is fixed once, when the class initialises; a later change to scoreBaseUrl does
     * not reach it. soccerSeasonExtendBankUrl is built from the same root and path, but it is a
     * separate constant, so editing one leaves the other as it is.
     */
    private static final String soccerSeasonExtendUrl = MatchHttpApi.scoreBaseUrl + "/data/bank/soccer/season/extend";
    /**
     * Built from url_qiu plus "-score" rather than from scoreBaseUrl; the two roots are not
     * assumed to match anywhere in this class.
     */
    private static final String incrementQueryMatchPhraseUrl = StringChartEncrypt.url_qiu + "-score/v1/increment/queryMatchPhrase";
    private static final String queryMatchPhraseV8Url = MatchHttpApi.scoreBaseUrl + "/v8/queryMatchPhrase";
    private static final String basketballPlayerStatUrl = MatchHttpApi.scoreBaseUrl + "/v7/queryBasketballPlayerStat";
    private static final String basketballScoreDiffUrl = MatchHttpApi.scoreBaseUrl + "/query/score/diff/basketball";
    /**
     * Holds one %s placeholder, so it must be passed through String.format with exactly one
     * argument before use. Sending it raw would put a literal %s in the path.
     */
    public static final String tipsUrl = MatchHttpApi.scoreBaseUrl + "/v1/tips/%s";
    public static final String teamSeasonStatListUrl = MatchHttpApi.scoreBaseUrl + "/v9/queryTeamSeasonStat4List";
    public static final String hostAndGuestUrl = MatchHttpApi.scoreBaseUrl + "/v4/team/hostAndGuest";
    /**
     * The path segment is "uncoming3", not the spelling in the constant's name; the path is what
     * goes on the wire.
     */
    public static final String teamUpcoming3Url = MatchHttpApi.scoreBaseUrl + "/v4/team/uncoming3";
    public static final String matchLeagueRankUrl = MatchHttpApi.scoreBaseUrl + "/v8/queryMatchLeagueRank";
    public static final String goalStatUrl = MatchHttpApi.scoreBaseUrl + "/v9/queryGoalStat";
    public static final String cornerKicksRateUrl = MatchHttpApi.scoreBaseUrl + "/v9/queryCornerKicksRate";
    public static final String basketballRecentRecordsUrl = MatchHttpApi.scoreBaseUrl + "/v4/team/recentRecords/basketball";
    public static final String basketballLeagueRankUrl = MatchHttpApi.scoreBaseUrl + "/v8/queryMatchLeagueRank/basketball";
    /**
     * The tail comes from StringChartEncrypt.getOds, so the full path depends on that value as
     * well as on url_qiu. Changing getOds moves this endpoint.
     */
    public static final String matchIndexUrl = StringChartEncrypt.url_qiu + "-score/v5" + StringChartEncrypt.getOds;
    /**
     * Unlike matchIndexUrl, this starts from scoreBaseUrl, and its tail comes from
     * StringChartEncrypt.getOdsLog.
     */
    public static final String odsLogUrl = MatchHttpApi.scoreBaseUrl + "/v5" + StringChartEncrypt.getOdsLog;
    public static final String queryUserBookUrl = StringChartEncrypt.url_qiu + "-score/query/user/book";
    public static final String resetUserBookUrl = StringChartEncrypt.url_qiu + "-score/reset/user/book";
    private static final String soccerInfoValueRankUrl = MatchHttpApi.scoreBaseUrl + "/data/bank/soccer/info/valueRank";
    /**
     * Same root and path as soccerSeasonExtendUrl.
     */
    private static final String soccerSeasonExtendBankUrl = MatchHttpApi.scoreBaseUrl + "/data/bank/soccer/season/extend";
    private static final String basketballSeasonExtendUrl = MatchHttpApi.scoreBaseUrl + "/data/bank/basketball/season/extend";
    private static final String soccerClubRankUrl = MatchHttpApi.scoreBaseUrl + "/data/bank/soccer/worldRank/clubRank";
    private static final String soccerCountryRankUrl = MatchHttpApi.scoreBaseUrl + "/data/bank/soccer/worldRank/countryRank";
    /**
     * The version segment here is "V10", uppercase, while matchGapStatUrl uses "v10". Paths are
     * sent as written, so the case is not normalised between them.
     */
    private static final String surveyBestUrl = StringChartEncrypt.url_qiu + "-score/V10/survey/best";
    private static final String countryLeftUrl = StringChartEncrypt.url_qiu + "-score/v2/queryCountryLeft";
    private static final String matchGapStatUrl = StringChartEncrypt.url_qiu + "-score/v10/match/gapStat";
    public static final String matchListInfoUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/info";
    public static final String matchFollowEventsUrl = StringChartEncrypt.url_qiu + "-score/v1/app/match/follow/events";
    public static final String setMatchPushUrl = StringChartEncrypt.url_qiu + "-score/v1/set/match/push";
    public static final String leagueListUrl = StringChartEncrypt.url_qiu + "-score/v2/app/getLeagueList";
    /**
     * The only endpoint here under "-support" instead of "-score"; it shares url_qiu but not the
     * service segment.
     */
    private static final String emulatorLiveDataReportUrl = StringChartEncrypt.url_qiu + "-support/android/emulator/live/data/report";
    private static final String soccerSurveyScheduleUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/schedule";
    public static final String basketballPlayerDataStatUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/player/data/stat";
    public static final String basketballLineupPlayerUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/lineup/player";
    /**
     * "lable" appears in both path segments exactly as written; the path is sent as is.
     */
    public static final String matchLabelListUrl = StringChartEncrypt.url_qiu + "-score/lable/matchLableList";
    public static final String basketballPlayerDetailUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/detail";
    public static final String basketballPlayerRecentMatchUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/recent/match/timeSelect";
    public static final String basketballPlayerCareerStatUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/career/stat";
    public static final String soccerPlayerCareerStatUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/career/stat";
    public static final String soccerPlayerTransferUrl = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/transfer";

    /**
     * Not final, so any code can reassign it at runtime. Readers see whatever value is current,
     * not necessarily the one built here from scoreBaseUrl.
     */
    public static String basketballHalfFullStatUrl = MatchHttpApi.scoreBaseUrl + "/match/basketball/analyze/halfFullStat";
    /**
     * Not final, and it carries one %s placeholder after the StringChartEncrypt.pts segment, so it
     * needs String.format with a single argument. Any reassignment must keep that placeholder, or
     * the format call will not insert the argument.
     */
    public static String openAiMatchUrl = MatchHttpApi.scoreBaseUrl + "/openai/matches/" + StringChartEncrypt.pts + "/%s";
    /**
     * Shares the pts segment with openAiMatchUrl but has no placeholder, and it is built from
     * url_qiu rather than scoreBaseUrl. A reassignment of openAiMatchUrl does not affect it.
     */
    public static final String openaiUserRecordUrl = StringChartEncrypt.url_qiu + "-score/openai/matches/" + StringChartEncrypt.pts + "/user/record";
    public static final String attentionTournamentUrl = StringChartEncrypt.url_qiu + "-score/app/index/attention/tournament";
    public static final String attentionMatchReportUrl = StringChartEncrypt.url_qiu + "-score/app/report/attention/match";
    public static final String soccerBestStatUrl = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/best/stat/new";
    public static final String basketballBestTypeUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/best/type";

    /**
     * Like the other url_qiu-based constants, it is fixed at class initialisation; it does not
     * follow later changes to scoreBaseUrl.
     */
    public static final String basketballRankSeasonStageUrl = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/rank/seasonStage";


    /**
     * Every fetch method below has this same shape: it passes both arguments unchanged to the
     * matching on...Error method and adds nothing else. The try/catch exists so that this method
     * needs no throws clause while the callee may declare checked exceptions.
     */
    public static void fetchTaskQ0(ScopeCallback scopeCallback, final ErrorInfo errorInfo) {
        try {
            // Any null handling of scopeCallback or errorInfo happens in the callee; this wrapper
            // neither checks nor replaces either argument.
            onTaskQ0Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            // The same throwable goes back up unwrapped. Runtime exceptions and Errors surface
            // exactly as they would without the try, so callers that catch specific types still
            // see them.
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskQ1(ScopeCallback scopeCallback, final ErrorInfo errorInfo) {
        try {
            onTaskQ1Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskQ2(ScopeCallback scopeCallback, final ErrorInfo errorInfo) {
        try {
            onTaskQ2Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskR1(ScopeCallback scopeCallback, final ErrorInfo errorInfo) {
        try {
            onTaskR1Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskR2(ScopeCallback scopeCallback, final ErrorInfo errorInfo) {
        try {
            onTaskR2Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskS(ScopeCallback scopeCallback, final ErrorInfo errorInfo) {
        try {
            onTaskSError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskS0(ScopeCallback scopeCallback, final ErrorInfo errorInfo) {
        try {
            onTaskS0Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskS1(ScopeCallback scopeCallback, final ErrorInfo errorInfo) {
        try {
            onTaskS1Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskT(ScopeCallback scopeCallback, final ErrorInfo errorInfo) {
        try {
            onTaskTError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskT0(ScopeCallback scopeCallback, final ErrorInfo errorInfo) {
        try {
            onTaskT0Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskT1(ScopeCallback scopeCallback, final ErrorInfo errorInfo) {
        try {
            onTaskT1Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskT2(ScopeCallback scopeCallback, final ErrorInfo errorInfo) {
        try {
            onTaskT2Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskU2(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskU2Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskV(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskVError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskV0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskV0Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskV1(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskV1Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskW(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskWError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskW0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskW0Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskW2(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskW2Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskX(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskXError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskX1(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskX1Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskX2(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskX2Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskY2(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskY2Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskZ2(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskZ2Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskA0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskA0Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskA1(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskA1Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskA2(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskA2Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskB0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskB0Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskB1(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskB1Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskC2(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskC2Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskC3(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskC3Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskD0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskD0Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskD3(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskD3Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Unlike most wrappers here, this takes an ApiCallback rather than a ScopeCallback, so it only
     * pairs with callers holding that callback type. The unwrapped rethrow is the same.
     */
    public static void fetchApiTaskE0(ApiCallback apiCallback, ErrorInfo errorInfo) {
        try {
            onApiTaskE0Error(apiCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskE1(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskE1Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskE2(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskE2Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskE3(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskE3Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskF0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskF0Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskF2(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskF2Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskH0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskH0Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskI1(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskI1Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskI2(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskI2Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskI3(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskI3Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskJ3(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskJ3Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskK1(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskK1Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Also takes an ApiCallback instead of a ScopeCallback. The callback type is part of the
     * overload contract with onApiTaskK2Error, so changing it here means changing it there too.
     */
    public static void fetchApiTaskK2(ApiCallback apiCallback, ErrorInfo errorInfo) {
        try {
            onApiTaskK2Error(apiCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskK3(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskK3Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskL2(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskL2Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskM0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskM0Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskM3(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskM3Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskN0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskN0Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskN1(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskN1Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskN3(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskN3Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskO0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskO0Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskO1(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskO1Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskO2(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskO2Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The only wrapper taking a LifecycleCallback. The argument goes through untouched, so
     * whatever lifecycle binding it carries is decided by the callee.
     */
    public static void fetchLifecycleTaskP0(LifecycleCallback lifecycleCallback, ErrorInfo errorInfo) {
        try {
            onLifecycleTaskP0Error(lifecycleCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskP1(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskP1Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskP2(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskP2Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The suffix b separates this wrapper from fetchTaskQ0 above. Each calls its own on...Error
     * method, so the two are not interchangeable even though their signatures match.
     */
    public static void fetchTaskQ0b(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskQ0bError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskQ1b(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskQ1bError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskQ3(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskQ3Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskR0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskR0Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Distinct from fetchTaskR2; it delegates to onTaskR2bError, not onTaskR2Error.
     */
    public static void fetchTaskR2b(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskR2bError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Delegates to onTaskSsError, a different target from both fetchTaskS and fetchTaskS0b.
     */
    public static void fetchTaskSs(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskSsError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskS0b(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskS0bError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskS3(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskS3Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskTt(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskTtError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskT2b(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskT2bError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskU1(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskU1Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskU2b(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskU2bError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskV1b(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskV1bError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskV3(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskV3Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskW1(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskW1Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskW2b(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskW2bError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskX0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskX0Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskX1b(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskX1bError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskX2b(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskX2bError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskY(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskYError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskY0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskY0Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskY1(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskY1Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskY2b(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskY2bError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskZ0(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskZ0Error(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void fetchTaskZ2b(ScopeCallback scopeCallback,  final ErrorInfo errorInfo) {
        try {
            onTaskZ2bError(scopeCallback, errorInfo);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it cannot fail here; the original throwable
        // leaves this method as it is, with its own type and stack trace. T is inferred as
        // RuntimeException at each call site, so callers need no throws clause even when the
        // throwable is checked. The method never returns normally. The RuntimeException return
        // type only lets callers write throw rethrow$(...), so the compiler treats the catch block
        // as ending there.
        throw (T) thrown;
    }
}
