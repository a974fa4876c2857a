/*
 * Builds the rows of one league's schedule as a flat list with no headers: going matches and then
 * upcoming ones, each sorted by match time, then finished matches, latest first.
 */
package com.fennovik.android1.score.ui.match.manager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a one-league page: going, then upcoming, then finished.
 */
public class ScoreDataManagerUtils {

    /**
     * A null response gives an empty list. loadFinished calls onSuccess before it returns, so the
     * finished rows are already in place when rows is returned.
     */
    public static List<MultiItemEntity> convertScheduleList(MatchScheduleTodayResponse response) {
        List<MultiItemEntity> rows = new ArrayList<>();
        if (response == null) {
            return rows;
        }
        rows.addAll(ScoreDataManager.convertUpcoming(response.going));
        rows.addAll(ScoreDataManager.convertUpcoming(response.uncoming));
        ScoreDataManager.loadFinished(response.finished, new com.fennovik.android1.baselib.dao.DatabaseManager.DatabaseCallback<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> finished) {
                rows.addAll(finished);
            }

            @Override
            public void onError(Exception e) {
            }
        });
        return rows;
    }
}
