/*
 * Parses raw odds strings into a MatchListOdsResponse, then rewrites the slash values of each
 * match's _1 and _121 entries in place through YPanTransformation. Exceptions from parsing or
 * transforming are logged and swallowed, so the caller gets either the parsed response or an
 * empty-marked one, never null.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import android.util.Log;

import com.fennovik.android1.baselib.data.match.MatchOdsItemBean;
import com.fennovik.android1.score.ui.match.parser.OdsStringStreamParser;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.fennovik.android1.score.utils.YPanTransformation;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * 比赛所有盘口数据的解析转化类
 */
public class MatchListOdsResponseFunction implements Function<List<String>, MatchListOdsResponse> {

    /**
     * Builds a fresh response flagged empty on every call. Being public and static, it needs no
     * instance.
     */
    public static MatchListOdsResponse emptyResponse() {
        MatchListOdsResponse response = new MatchListOdsResponse();
        response.setEmpty(true);
        return response;
    }

    @Override
    public MatchListOdsResponse apply(List<String> sourceData) throws Exception {
        // 当前异步操作的 可空返回
        MatchListOdsResponse response = null;

        try {
            if (sourceData == null || sourceData.isEmpty()) {
                return emptyResponse();
            }
            OdsStringStreamParser parser = new OdsStringStreamParser(sourceData);
            response = parser.parse();
            // Each key is visited once. Both ovalueSlash and ovalue0Slash are replaced, and a null
            // _1 or _121 entry is skipped rather than failing the whole map.
            for (Integer key : response.dataList.keySet()) {
                MatchOdsItemBean ahead = response.dataList.get(key)._1;
                MatchOdsItemBean asia = response.dataList.get(key)._121;
                if (ahead != null) {
                    ahead.ovalueSlash = YPanTransformation.transform(ahead.ovalueSlash);
                    ahead.ovalue0Slash = YPanTransformation.transform(ahead.ovalue0Slash);
                }
                if (asia != null) {
                    asia.ovalueSlash = YPanTransformation.transform(asia.ovalueSlash);
                    asia.ovalue0Slash = YPanTransformation.transform(asia.ovalue0Slash);
                }
            }
        } catch (Exception e) {
            // If the exception came after parse returned, response is still set and is returned
            // below with only the entries visited so far transformed.
            Logan.a("scorelist--> MatchListOdsResponse, e=" + Log.getStackTraceString(e));
        }

        // Covers both a parser that returned null and an exception thrown before parse finished.
        if (response == null) {
            return emptyResponse();
        }
        return response;
    }
}
