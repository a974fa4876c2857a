/*
 * A Gson type token that captures List<TennisMatchEventBean>, so Gson can deserialize a JSON array
 * into that generic list type.
 */
package com.fennovik.android1.baselib.api;

import com.google.gson.reflect.TypeToken;
import com.fennovik.android1.baselib.api.data.TennisMatchEventBean;

import java.util.List;

class TennisMatchEventListType extends TypeToken<List<TennisMatchEventBean>> {
    final MatchHttpApi matchHttpApi;

    TennisMatchEventListType(MatchHttpApi matchHttpApi) {
        super();
        this.matchHttpApi = matchHttpApi;
    }
}
