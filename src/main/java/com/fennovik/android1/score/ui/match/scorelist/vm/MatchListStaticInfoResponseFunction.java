/*
 * Parses raw static-info strings into a MatchListStaticInfoResponse and upserts every parsed
 * MatchStaticInfoEntity through StaticInfoRepository, one entry at a time. Null or empty input, or
 * a null parse result, yields a new empty-marked response. Exceptions from the parser or the
 * repository are not caught here.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import com.fennovik.android1.baselib.entity.MatchStaticInfoEntity;
import com.fennovik.android1.baselib.repository.StaticInfoRepository;
import com.fennovik.android1.score.ui.match.parser.StaticInfoStringStreamParser;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchListStaticInfoResponseFunction implements Function<List<String>,
        MatchListStaticInfoResponse> {

    @Override
    public MatchListStaticInfoResponse apply(List<String> sourceData)
            throws Exception {
        if (sourceData == null || sourceData.isEmpty()) {
            MatchListStaticInfoResponse empty = new MatchListStaticInfoResponse();
            empty.setEmpty(true);
            return empty;
        }
        StaticInfoStringStreamParser parser = new StaticInfoStringStreamParser(sourceData);
        MatchListStaticInfoResponse response = parser.parse();

        if (response != null) {
            HashMap<Integer, MatchStaticInfoEntity> dataList = response.dataList;
            if (dataList != null) {
                // One upsertStaticInfo call per map value. A null map skips storage but still
                // returns the parsed response.
                for (Map.Entry<Integer, MatchStaticInfoEntity> tmp : dataList.entrySet()) {
                    StaticInfoRepository.upsertStaticInfo(tmp.getValue());
                }
            }

        }
        if (response == null) {
            response = new MatchListStaticInfoResponse();
            response.setEmpty(true);
            return response;
        }
        return response;
    }
}
