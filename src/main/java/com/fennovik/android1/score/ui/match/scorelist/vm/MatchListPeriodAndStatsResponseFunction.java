/*
 * Parses raw period-and-stats strings into a MatchListPeriodAndStatsResponse. Each parsed bean is
 * then converted into a MatchPeriodAndStatsEntity holding the match id, with penalty and period
 * serialized to JSON, and the collected entities go to
 * MatchPeriodAndStatsRepository.attachExistingIds. Failures are logged and swallowed, and the
 * result is the parsed response or an empty-marked one.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import com.fennovik.android1.baselib.entity.MatchPeriodAndStatsEntity;
import com.fennovik.android1.baselib.repository.MatchPeriodAndStatsRepository;
import com.fennovik.android1.common.utils.JsonUtil;
import com.fennovik.android1.score.ui.match.parser.PeriodAndStatsStringStreamParser;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchPeriodAndStatsBean;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchListPeriodAndStatsResponseFunction implements
        Function<List<String>, MatchListPeriodAndStatsResponse> {

    /**
     * Returns a new empty-flagged response each time, so callers never share one instance.
     */
    public static MatchListPeriodAndStatsResponse emptyResponse() {
        MatchListPeriodAndStatsResponse response = new MatchListPeriodAndStatsResponse();
        response.setEmpty(true);
        return response;
    }

    @Override
    public MatchListPeriodAndStatsResponse apply(List<String> sourceData) throws Exception {
        // 当前异步操作的 可空返回
        MatchListPeriodAndStatsResponse response = null;

        try {
            if (sourceData == null || sourceData.isEmpty()) {
                return emptyResponse();
            }
            PeriodAndStatsStringStreamParser parser = new PeriodAndStatsStringStreamParser(
                    sourceData);
            response = parser.parse();
            // A null parse result or a null data map skips the entity step entirely.
            if (response != null && response.dataList != null) {
                List<MatchPeriodAndStatsEntity> entityList = new ArrayList<>();
                for (Map.Entry<Integer, MatchPeriodAndStatsBean> item : response.dataList
                        .entrySet()) {
                    // The per-entry try means a bean that fails to convert is printed and skipped,
                    // while the remaining entries are still collected.
                    try {
                        MatchPeriodAndStatsBean bean = item.getValue();
                        MatchPeriodAndStatsEntity entity = new MatchPeriodAndStatsEntity();
                        entity.matchId = bean.matchId;
                        entity.penaltyJson = JsonUtil.toJson(bean.penalty);
                        entity.periodJson = JsonUtil.toJson(bean.period);
                        entityList.add(entity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Called once with the whole list after every entry has been tried. An empty list
                // is still passed.
                MatchPeriodAndStatsRepository.attachExistingIds(entityList);
            }
        } catch (Exception e) {
            // An exception thrown after parse completed, including one from attachExistingIds,
            // still returns the parsed response below.
            e.printStackTrace();
            Logan.a("scorelist--> MatchListPeriodAndStatsResponse, e=" + e);
        }
        if (response == null) {
            return emptyResponse();
        }

        return response;
    }
}
