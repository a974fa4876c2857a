/*
 * Fills match rows already built for the score list, the hot list, the related-match list and
 * today's schedule with data that arrives in separate responses: static league and team info,
 * extension flags, odds, and period and penalty stats. Each bulk method walks its own container
 * shape and looks up each row's match id in the response's dataList. On a hit it hands the row to
 * one of four per-row merge methods, which change the row in place. Rows with no matching entry
 * keep their current values, so each kind of response can be merged on its own schedule. The
 * exception is anchorImg, which both the static-info and extends merges write, so the merge that
 * runs later decides it.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.data.match.MatchOdsBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.fennovik.android1.baselib.data.response.MatchRelateResponse;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayResponse;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.fennovik.android1.baselib.entity.MatchExtendsEntity;
import com.fennovik.android1.baselib.entity.MatchPeriodAndStatsEntity;
import com.fennovik.android1.baselib.entity.MatchStaticInfoEntity;
import com.fennovik.android1.common.utils.JsonUtil;
import com.fennovik.android1.score.data.HotMatchScoreBean;
import com.fennovik.android1.score.data.MatchScheduleScoreBean;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchPeriodAndStatsBean;

import java.util.List;

/**
 * Holds only static methods and keeps no state of its own, so each call works only on the objects
 * passed in.
 */
public class MergeDataUtil {
    /**
     * Copies league, season, colour, team, rank and media fields from one static-info entity onto
     * one row. It returns with no change when either argument is null or when the two match ids
     * differ.
     */
    public static void mergeStaticInfo(MatchStaticInfoEntity staticInfoEntity, MatchScheduleListItemBean itemBean) {
        if (staticInfoEntity == null || itemBean == null) {
            return;
        }

        // Keeps one match's data off another match's row: an entity with matchId 101 and a row
        // with matchId 102 leave the row untouched, even when a caller looked the entity up under
        // the wrong key.
        if (staticInfoEntity.matchId != itemBean.getMatchId()) {
            return;
        }

        // Unguarded copies such as this one, the tc names, level, groupId, the ranks, anchorImg
        // and animUrl overwrite the row even with null or empty values. The guarded copies below
        // keep the row's current value when the entity's value is empty.
        itemBean.setEnLeagueName(staticInfoEntity.getEnLeagueName());
        if (!TextUtils.isEmpty(staticInfoEntity.getLeagueName())) {
            itemBean.setAllLeagueName(staticInfoEntity.getLeagueName());
        }

        itemBean.tcLeagueName = staticInfoEntity.getTcLeagueName();

        if (!TextUtils.isEmpty(staticInfoEntity.leagueLevelColor)) {
            itemBean.leagueLevelColor = staticInfoEntity.leagueLevelColor;
        }
        if (!TextUtils.isEmpty(staticInfoEntity.leagueLogo)) {
            itemBean.leagueLogo = staticInfoEntity.leagueLogo;
        }

        itemBean.level = staticInfoEntity.level;

        // A season id of "0" is treated like an empty one. A row holding "57" keeps "57" when the
        // entity carries "0" or "", and it takes "58" when the entity carries "58".
        if (!TextUtils.isEmpty(staticInfoEntity.seasonId) && !"0".equals(staticInfoEntity.seasonId)) {
            itemBean.seasonId = staticInfoEntity.seasonId;
        }

        itemBean.groupId = staticInfoEntity.groupId;

        if (!TextUtils.isEmpty(staticInfoEntity.fontColor)) {
            itemBean.fontColor = staticInfoEntity.fontColor;
        }

        itemBean.enHostTeamName = staticInfoEntity.enHostTeamName;
        itemBean.tcHostTeamName = staticInfoEntity.tcHostTeamName;
        if (!TextUtils.isEmpty(staticInfoEntity.hostTeamLogo)) {
            itemBean.hostTeamLogo = staticInfoEntity.hostTeamLogo;
        }

        itemBean.enGuestTeamName = staticInfoEntity.enGuestTeamName;
        itemBean.tcGuestTeamName = staticInfoEntity.tcGuestTeamName;
        if (!TextUtils.isEmpty(staticInfoEntity.guestTeamLogo)) {
            itemBean.guestTeamLogo = staticInfoEntity.guestTeamLogo;
        }

        itemBean.hostTeamRank = staticInfoEntity.hostTeamRank;
        itemBean.guestTeamRank = staticInfoEntity.guestTeamRank;
        itemBean.anchorImg = staticInfoEntity.anchorImg;
        // The entity field aniUrl is stored in the row's animUrl, so a rename on either side has
        // to be matched here.
        itemBean.animUrl = staticInfoEntity.aniUrl;

        // Called after every field is copied, so whatever row state it reads already includes this
        // merge.
        itemBean.initLegelColor();
    }


    /**
     * Only a non-null period or penalty replaces the row's value, so an entry that carries only a
     * period leaves the penalty already on the row in place. Unlike the static-info and extends
     * merges, this method does not compare match ids; its callers choose the bean by the row's id.
     */
    private static void mergePeriodAndStats(MatchPeriodAndStatsBean periodAndStatsBean, MatchScheduleListItemBean itemBean) {
        if (periodAndStatsBean == null) {
            return;
        }

        if (itemBean == null) {
            return;
        }

        if (periodAndStatsBean.period != null) {
            itemBean.period = periodAndStatsBean.period;
        }

        if (periodAndStatsBean.penalty != null) {
            itemBean.penalty = periodAndStatsBean.penalty;
        }
    }

    /**
     * Stores the odds bean object on the row rather than copying its fields, so the row and the
     * response share one instance and a later change to either is seen through both. A null odds
     * bean returns early and leaves any odds the row already had.
     */
    private static void mergeOds(MatchOdsBean odsBean, MatchScheduleListItemBean itemBean) {
        if (odsBean == null || itemBean == null) {
            return;
        }

        itemBean.adO = odsBean;
    }

    /**
     * Copies the anchor fields, the has flags, jcRound and the hot value onto the row, behind the
     * same null and match-id guard as mergeStaticInfo. Every field is copied unconditionally, so a
     * false or null in the entity replaces what the row had.
     */
    public static void mergeExtends(MatchExtendsEntity extendsEntity, MatchScheduleListItemBean itemBean) {
        if (extendsEntity == null || itemBean == null) {
            return;
        }
        if (extendsEntity.matchId != itemBean.getMatchId()) {
            return;
        }

        itemBean.hasAnchor = extendsEntity.hasAnchor;
        itemBean.anchorId = extendsEntity.anchorId;
        // mergeStaticInfo also writes this field, so the row keeps the value from whichever of the
        // two merges ran last.
        itemBean.anchorImg = extendsEntity.anchorImg;
        itemBean.hasNews = extendsEntity.hasNews;
        itemBean.hasTips = extendsEntity.hasTips;
        itemBean.hasHot = extendsEntity.hasHot;
        itemBean.hasLive = extendsEntity.hasLive;
        itemBean.hasVid = extendsEntity.hasVid;
        itemBean.jcRound = extendsEntity.jcRound;
        // The hot value goes through the row's setter rather than a direct field write like the
        // lines above.
        itemBean.setHotValue(extendsEntity.hotValue);
    }


    /**
     * Walks a mixed adapter list and merges static info into the match of each
     * MatchScheduleScoreBean whose match id has an entry in response.dataList. A null list,
     * response or dataList makes the call a no-op.
     */
    public static void mergeStaticInfoIntoScores(List<MultiItemEntity> data, MatchListStaticInfoResponse response) {
        if (data == null || response == null || response.dataList == null) {
            return;
        }

        for (MultiItemEntity item : data) {
            // The list can hold other MultiItemEntity kinds, which are passed over. Only score
            // rows carry a match to merge into.
            if (item == null || !(item instanceof MatchScheduleScoreBean)) {
                continue;
            }

            MatchScheduleScoreBean scoreBean = (MatchScheduleScoreBean) item;
            // A score row without a match has nothing to merge into and is skipped rather than
            // dereferenced.
            if (scoreBean.getMatch() == null) {
                continue;
            }

            // The lookup uses the row's match id, so a row for match 101 is given only dataList's
            // entry for 101. An id with no entry leaves the row as it was.
            MatchStaticInfoEntity staticInfoEntity = response.dataList.get(scoreBean.getMatch().getMatchId());
            if (staticInfoEntity == null) {
                continue;
            }

            mergeStaticInfo(staticInfoEntity, scoreBean.getMatch());
        }
    }

    /**
     * Follows the same walk and skip rules as mergeStaticInfoIntoScores but feeds
     * mergePeriodAndStats, which replaces only the period or penalty that the entry actually
     * carries.
     */
    public static void mergePeriodAndStatsIntoScores(List<MultiItemEntity> data, MatchListPeriodAndStatsResponse response) {
        if (data == null || response == null || response.dataList == null) {
            return;
        }

        for (MultiItemEntity item : data) {
            if (item == null || !(item instanceof MatchScheduleScoreBean)) {
                continue;
            }

            MatchScheduleScoreBean scoreBean = (MatchScheduleScoreBean) item;
            if (scoreBean.getMatch() == null) {
                continue;
            }

            MatchPeriodAndStatsBean periodAndStatsBean = response.dataList.get(scoreBean.getMatch().getMatchId());
            if (periodAndStatsBean == null) {
                continue;
            }

            mergePeriodAndStats(periodAndStatsBean, scoreBean.getMatch());
        }
    }

    /**
     * Follows the same walk with odds; each matched row ends up holding the response's own odds
     * bean object.
     */
    public static void mergeOdsIntoScores(List<MultiItemEntity> data, MatchListOdsResponse response) {
        if (data == null || response == null || response.dataList == null) {
            return;
        }

        for (MultiItemEntity item : data) {
            if (item == null || !(item instanceof MatchScheduleScoreBean)) {
                continue;
            }

            MatchScheduleScoreBean scoreBean = (MatchScheduleScoreBean) item;
            if (scoreBean.getMatch() == null) {
                continue;
            }

            if (response.dataList == null) {
                continue;
            }

            MatchOdsBean odsBean = response.dataList.get(scoreBean.getMatch().getMatchId());
            if (odsBean == null) {
                continue;
            }

            mergeOds(odsBean, scoreBean.getMatch());
        }
    }

    /**
     * Follows the same walk with extension data; mergeExtends checks the match id again before it
     * copies anything.
     */
    public static void mergeExtendsIntoScores(List<MultiItemEntity> data, MatchListExtendsResponse response) {
        if (data == null || response == null || response.dataList == null) {
            return;
        }

        for (MultiItemEntity item : data) {
            if (item == null || !(item instanceof MatchScheduleScoreBean)) {
                continue;
            }

            MatchScheduleScoreBean scoreBean = (MatchScheduleScoreBean) item;
            if (scoreBean.getMatch() == null) {
                continue;
            }

            MatchExtendsEntity extendsEntity = response.dataList.get(scoreBean.getMatch().getMatchId());
            if (extendsEntity == null) {
                continue;
            }

            mergeExtends(extendsEntity, scoreBean.getMatch());
        }
    }

    /**
     * Hot-list counterpart of mergeOdsIntoScores: each HotMatchScoreBean whose match id has odds
     * in the response is given that odds bean. Null elements and elements without a match are
     * skipped.
     */
    public static void mergeOdsIntoHotScores(List<HotMatchScoreBean> data, MatchListOdsResponse response) {
        if (data == null || response == null || response.dataList == null) {
            return;
        }

        // The loop variable is typed as MultiItemEntity, so HotMatchScoreBean has to be one for
        // this loop to compile.
        for (MultiItemEntity item : data) {
            if (item == null || !(item instanceof HotMatchScoreBean)) {
                continue;
            }

            HotMatchScoreBean scoreBean = (HotMatchScoreBean) item;
            if (scoreBean.getMatch() == null) {
                continue;
            }

            if (response.dataList == null) {
                continue;
            }

            MatchOdsBean odsBean = response.dataList.get(scoreBean.getMatch().getMatchId());
            if (odsBean == null) {
                continue;
            }

            mergeOds(odsBean, scoreBean.getMatch());
        }
    }

    /**
     * Hot-list counterpart of mergePeriodAndStatsIntoScores, with the same skip rules and the same
     * rule that only non-null values replace existing ones.
     */
    public static void mergePeriodAndStatsIntoHotScores(List<HotMatchScoreBean> data, MatchListPeriodAndStatsResponse response) {
        if (data == null || response == null || response.dataList == null) {
            return;
        }

        for (MultiItemEntity item : data) {
            if (item == null || !(item instanceof HotMatchScoreBean)) {
                continue;
            }

            HotMatchScoreBean scoreBean = (HotMatchScoreBean) item;
            if (scoreBean.getMatch() == null) {
                continue;
            }

            MatchPeriodAndStatsBean periodAndStatsBean = response.dataList.get(scoreBean.getMatch().getMatchId());
            if (periodAndStatsBean == null) {
                continue;
            }

            mergePeriodAndStats(periodAndStatsBean, scoreBean.getMatch());
        }
    }


    /**
     * Merges odds into the going list first and then the uncoming list of a related-matches
     * response. Either list may be null, and null elements are skipped. A null dataList leaves
     * both lists unchanged.
     */
    public static void mergeOdsIntoRelate(MatchRelateResponse relateResponse, MatchListOdsResponse response) {
        if (relateResponse == null || response == null) {
            return;
        }

        if (relateResponse.going != null) {
            for (MatchScheduleListItemBean listItemBean : relateResponse.going) {
                if (listItemBean == null) {
                    continue;
                }

                if (response.dataList == null) {
                    continue;
                }

                MatchOdsBean odsBean = response.dataList.get(listItemBean.getMatchId());
                if (odsBean == null) {
                    continue;
                }

                mergeOds(odsBean, listItemBean);
            }
        }

        if (relateResponse.uncoming != null) {
            for (MatchScheduleListItemBean listItemBean : relateResponse.uncoming) {
                if (listItemBean == null) {
                    continue;
                }

                if (response.dataList == null) {
                    continue;
                }

                MatchOdsBean odsBean = response.dataList.get(listItemBean.getMatchId());
                if (odsBean == null) {
                    continue;
                }

                mergeOds(odsBean, listItemBean);
            }
        }
    }

    /**
     * Period-and-stats counterpart for the related-match lists. The whole call returns at once
     * when the response has no dataList. Elements are read without a null check, so both lists
     * must hold non-null items.
     */
    public static void mergePeriodAndStatsIntoRelate(MatchRelateResponse relateResponse, MatchListPeriodAndStatsResponse response) {
        if (relateResponse == null || response == null || response.dataList == null) {
            return;
        }

        if (relateResponse.going != null) {
            for (MatchScheduleListItemBean listItemBean : relateResponse.going) {
                // A match that appears in both going and uncoming is given the same bean in each
                // list, because both lookups use the same key.
                MatchPeriodAndStatsBean periodAndStatsBean = response.dataList.get(listItemBean.getMatchId());
                if (periodAndStatsBean == null) {
                    continue;
                }

                mergePeriodAndStats(periodAndStatsBean, listItemBean);
            }
        }

        if (relateResponse.uncoming != null) {
            for (MatchScheduleListItemBean listItemBean : relateResponse.uncoming) {
                MatchPeriodAndStatsBean periodAndStatsBean = response.dataList.get(listItemBean.getMatchId());
                if (periodAndStatsBean == null) {
                    continue;
                }

                mergePeriodAndStats(periodAndStatsBean, listItemBean);
            }
        }
    }

    /**
     * Merges odds into four sections of today's schedule: going, uncoming, finished and unknown.
     * Each section is optional, both at the section level and at its matches list, and rows are
     * matched by their matchId field read directly.
     */
    public static void mergeOdsIntoToday(MatchScheduleTodayResponse scoreResponse, MatchListOdsResponse response) {
        if (scoreResponse == null || response == null) {
            return;
        }

        if (scoreResponse.going != null) {
            if (scoreResponse.going.matches != null) {
                for (MatchScheduleListItemBean listItemBean : scoreResponse.going.matches) {
                    if (listItemBean == null) {
                        continue;
                    }

                    if (response.dataList == null) {
                        continue;
                    }

                    MatchOdsBean odsBean = response.dataList.get(listItemBean.matchId);
                    if (odsBean == null) {
                        continue;
                    }

                    mergeOds(odsBean, listItemBean);
                }
            }
        }

        if (scoreResponse.uncoming != null) {
            if (scoreResponse.uncoming.matches != null) {
                for (MatchScheduleListItemBean listItemBean : scoreResponse.uncoming.matches) {
                    if (listItemBean == null) {
                        continue;
                    }

                    if (response.dataList == null) {
                        continue;
                    }

                    MatchOdsBean odsBean = response.dataList.get(listItemBean.matchId);
                    if (odsBean == null) {
                        continue;
                    }

                    mergeOds(odsBean, listItemBean);
                }
            }
        }

        // The finished section follows the same null-tolerant steps; a missing section or matches
        // list is skipped without affecting the others.
        if (scoreResponse.finished != null) {
            if (scoreResponse.finished.matches != null) {
                for (MatchScheduleListItemBean listItemBean : scoreResponse.finished.matches) {
                    if (listItemBean == null) {
                        continue;
                    }

                    if (response.dataList == null) {
                        continue;
                    }

                    MatchOdsBean odsBean = response.dataList.get(listItemBean.matchId);
                    if (odsBean == null) {
                        continue;
                    }

                    mergeOds(odsBean, listItemBean);
                }
            }
        }

        if (scoreResponse.unknown != null) {
            if (scoreResponse.unknown.matches != null) {
                for (MatchScheduleListItemBean listItemBean : scoreResponse.unknown.matches) {
                    if (listItemBean == null) {
                        continue;
                    }

                    if (response.dataList == null) {
                        continue;
                    }

                    MatchOdsBean odsBean = response.dataList.get(listItemBean.matchId);
                    if (odsBean == null) {
                        continue;
                    }

                    mergeOds(odsBean, listItemBean);
                }
            }
        }
    }

    /**
     * Writes period and penalty into five sections of today's schedule: the four covered by the
     * odds merge plus top. It applies the same non-null-only rule as mergePeriodAndStats, written
     * out inline for each section. A null dataList ends the call before any section is touched,
     * and rows inside a section are read without a null check.
     */
    public static void mergePeriodAndStatsIntoToday(MatchScheduleTodayResponse scoreResponse, MatchListPeriodAndStatsResponse response) {
        if (scoreResponse == null || response == null || response.dataList == null) {
            return;
        }

        if (scoreResponse.going != null) {
            if (scoreResponse.going.matches != null) {
                for (MatchScheduleListItemBean listItemBean : scoreResponse.going.matches) {
                    MatchPeriodAndStatsBean periodAndStatsBean = response.dataList.get(listItemBean.matchId);
                    if (periodAndStatsBean == null) {
                        continue;
                    }

                    // A value replaces the row's only when present: if an entry has a period but a
                    // null penalty, the row keeps the penalty it already had.
                    if (periodAndStatsBean.period != null) {
                        listItemBean.period = periodAndStatsBean.period;
                    }

                    if (periodAndStatsBean.penalty != null) {
                        listItemBean.penalty = periodAndStatsBean.penalty;
                    }
                }
            }
        }

        if (scoreResponse.uncoming != null) {
            if (scoreResponse.uncoming.matches != null) {
                for (MatchScheduleListItemBean listItemBean : scoreResponse.uncoming.matches) {
                    MatchPeriodAndStatsBean periodAndStatsBean = response.dataList.get(listItemBean.matchId);
                    if (periodAndStatsBean == null) {
                        continue;
                    }

                    if (periodAndStatsBean.period != null) {
                        listItemBean.period = periodAndStatsBean.period;
                    }

                    if (periodAndStatsBean.penalty != null) {
                        listItemBean.penalty = periodAndStatsBean.penalty;
                    }
                }
            }
        }

        if (scoreResponse.finished != null) {
            if (scoreResponse.finished.matches != null) {
                for (MatchScheduleListItemBean listItemBean : scoreResponse.finished.matches) {
                    MatchPeriodAndStatsBean periodAndStatsBean = response.dataList.get(listItemBean.matchId);
                    if (periodAndStatsBean == null) {
                        continue;
                    }

                    if (periodAndStatsBean.period != null) {
                        listItemBean.period = periodAndStatsBean.period;
                    }

                    if (periodAndStatsBean.penalty != null) {
                        listItemBean.penalty = periodAndStatsBean.penalty;
                    }
                }
            }
        }

        if (scoreResponse.unknown != null) {
            if (scoreResponse.unknown.matches != null) {
                for (MatchScheduleListItemBean listItemBean : scoreResponse.unknown.matches) {
                    MatchPeriodAndStatsBean periodAndStatsBean = response.dataList.get(listItemBean.matchId);
                    if (periodAndStatsBean == null) {
                        continue;
                    }

                    if (periodAndStatsBean.period != null) {
                        listItemBean.period = periodAndStatsBean.period;
                    }

                    if (periodAndStatsBean.penalty != null) {
                        listItemBean.penalty = periodAndStatsBean.penalty;
                    }
                }
            }
        }

        // The top section is covered here, but mergeOdsIntoToday has no top branch, so top rows
        // get period and penalty from this class and no odds.
        if (scoreResponse.top != null) {
            if (scoreResponse.top.matches != null) {
                for (MatchScheduleListItemBean listItemBean : scoreResponse.top.matches) {
                    MatchPeriodAndStatsBean periodAndStatsBean = response.dataList.get(listItemBean.matchId);
                    if (periodAndStatsBean == null) {
                        continue;
                    }

                    if (periodAndStatsBean.period != null) {
                        listItemBean.period = periodAndStatsBean.period;
                    }

                    if (periodAndStatsBean.penalty != null) {
                        listItemBean.penalty = periodAndStatsBean.penalty;
                    }
                }
            }
        }
    }

    /**
     * Database callback that decodes a stored period-and-stats entity's JSON strings into the row
     * held in itemBean. No constructor or setter assigns itemBean, so it has to be set directly
     * before onSuccess runs.
     */
    static class PeriodAndStatsCallback implements DatabaseManager.DatabaseCallback<MatchPeriodAndStatsEntity> {
        MatchScheduleListItemBean itemBean;

        @Override
        public void onSuccess(MatchPeriodAndStatsEntity data) {
            if (data != null) {
                // Penalty and period are parsed in separate try blocks, so a penalty string that
                // makes fromJson throw still lets the period be decoded, and the reverse. When a
                // parse throws, that field keeps its previous value.
                try {
                    itemBean.penalty = JsonUtil.fromJson(data.penaltyJson, MatchScheduleTodayStatsResponseItemBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    itemBean.period = JsonUtil.fromJson(data.periodJson, MatchScheduleTodayPeriodBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void onError(Exception e) {
            // A database error is only printed; the row is not changed.
            e.printStackTrace();
        }
    }
}
