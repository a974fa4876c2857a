/*
 * Parses a list of raw extends strings into a MatchListExtendsResponse and, when parsing yields a
 * data map, saves all of its values through MatchExtendsRepository before returning. Null or empty
 * input, or a null parse result, produces a new response marked empty. Exceptions from the parser
 * or repository are not caught here and reach the caller.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import com.fennovik.android1.baselib.repository.MatchExtendsRepository;
import com.fennovik.android1.score.ui.match.parser.ExtendsStringStreamParser;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListExtendsResponse;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MatchListExtendsResponseFunction implements Function<List<String>, MatchListExtendsResponse> {

    @Override
    public MatchListExtendsResponse apply(List<String> sourceData) throws Exception {
        if (sourceData == null || sourceData.isEmpty()) {
            MatchListExtendsResponse empty = new MatchListExtendsResponse();
            empty.setEmpty(true);
            return empty;
        }
        ExtendsStringStreamParser parser = new ExtendsStringStreamParser(sourceData);
        MatchListExtendsResponse response = parser.parse();

        if (response != null && response.dataList != null) {
            // The map values are copied into a new ArrayList, so the repository receives a list
            // that is separate from the response's map.
            MatchExtendsRepository.saveExtends(new ArrayList<>(response.dataList.values()));
        }
        if (response == null) {
            response = new MatchListExtendsResponse();
            response.setEmpty(true);
            return response;
        }
        return response;
    }
}
