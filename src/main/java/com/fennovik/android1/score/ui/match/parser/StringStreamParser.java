package com.fennovik.android1.score.ui.match.parser;

import com.fennovik.android1.baselib.data.response.MatchScheduleTodayResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;

/**
 * Reads the schedule text the server sends (the groups going / uncoming / finished / unknown / top
 * and matchIds). The list parsers beside it read one JSON object per string, keyed by its matchId.
 */
public class StringStreamParser {
    static final Gson GSON = new Gson();
    private final String source;

    public StringStreamParser(String source) {
        this.source = source;
    }

    public MatchScheduleTodayResponse parse() {
        return GSON.fromJson(source, MatchScheduleTodayResponse.class);
    }

    /** Each string as cls, by the matchId it holds; strings that do not parse are skipped. */
    static <T> HashMap<Integer, T> parseAll(List<String> source, Class<T> cls) {
        HashMap<Integer, T> map = new HashMap<>();
        for (String item : source) {
            try {
                JsonObject object = JsonParser.parseString(item).getAsJsonObject();
                map.put(object.get("matchId").getAsInt(), GSON.fromJson(object, cls));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
