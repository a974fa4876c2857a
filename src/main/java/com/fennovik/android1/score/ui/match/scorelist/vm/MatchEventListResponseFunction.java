/*
 * Parses a list of raw event strings into a MatchEventListResponse and, as a side effect,
 * registers each parsed event with the MatchEventDataManager singleton. A null or empty input
 * list, or a parse that returns null, gives a new response marked empty, so the caller never
 * receives null.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.match.MatchEventBean;
import com.fennovik.android1.score.ui.match.manager.MatchEventDataManager;
import com.fennovik.android1.score.ui.match.parser.MatchEventsStringStreamParser;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchEventListResponse;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MatchEventListResponseFunction implements Function<List<String>, MatchEventListResponse> {
    @Override
    public MatchEventListResponse apply(@NonNull List<String> list) throws Exception {
        MatchEventListResponse listResponse = null;
        if (list != null && !list.isEmpty()) {
            listResponse = new MatchEventsStringStreamParser(list).parse();
            if (listResponse != null) {
                HashMap<Integer, MatchEventBean> dataList = listResponse.dataList;
                if (dataList != null) {
                    Set<Map.Entry<Integer, MatchEventBean>> entries = dataList.entrySet();
                    for (Map.Entry<Integer, MatchEventBean> entry : entries) {
                        // Only the values are passed on; the Integer keys of dataList are not
                        // given to putEvent.
                        MatchEventDataManager.getInstance().putEvent(entry.getValue());
                    }
                }

            }
        }
        // For example, an empty input list skips parsing entirely and reaches this branch,
        // returning a response flagged empty.
        if (listResponse == null) {
            listResponse = new MatchEventListResponse();
            listResponse.setEmpty(true);
        }
        return listResponse;
    }
}
