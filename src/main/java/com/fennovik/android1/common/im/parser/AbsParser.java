/*
 * Base parser that turns one JSON push string into typed events. Callers register a Config for
 * each top-level push key. parsePush copies the header fields (sportId, matchId, ts,
 * updateTimestamp, messageId) into instance state, then calls parseList or parseItem for every
 * registered key present in the push. Subclasses implement those two methods and read the header
 * through the getters. Header values persist between pushes, so a push without sportId is handled
 * with the previous push's sport, match and server ids.
 */
package com.fennovik.android1.common.im.parser;

import android.text.TextUtils;
import android.util.Log;

import com.scorenet.sncomponent.loglib.Logan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsParser implements IParser {

    /**
     * Keyed by top-level push key. HashMap iteration has no defined order, so the keys of one push
     * are dispatched in no fixed order.
     */
    private final Map<String, Config> parserConfigMap = new HashMap<>();
    private String timestamp, serverId, messageId;
    private long updateTimestamp;
    private int matchId = 0, sportId = Constants.SportType.FOOTBALL;

    /**
     * Runs after the key loop, for football pushes only, when soccerScoreStatic is registered. If
     * the push has redCards, cornerKicks or yellowCards at top level, the whole push object is
     * parsed under that key. This happens even when the push has no soccerScoreStatic key.
     */
    private void dispatchSoccerScore(JSONObject object) {
        final String soccerScoreStatic = "soccerScoreStatic";
        if (getSportId() == Constants.SportType.FOOTBALL && hasConfig(soccerScoreStatic)) {
            if (object.has("redCards") || object.has("cornerKicks") || object.has("yellowCards")) {
                parseItem(soccerScoreStatic, object);
            }
        }
    }

    //返回 0 表示注册成功，1 表示未注册
    @Override
    public int registerConfig(String key, Config config) {
        int code = 1;
        Logan.b("PARSER1", "!parserConfigMap.containsKey(key):" + (!parserConfigMap.containsKey(key)) + " key:" + key);
        // An empty or already registered key leaves the map unchanged and returns 1, so the first
        // registration for a key wins.
        if (!TextUtils.isEmpty(key) && !parserConfigMap.containsKey(key)) {
            parserConfigMap.put(key, config);
            code = 0;
        }

        return code;
    }

    @Override
    public void parsePush(String serverId, String object) {
        if (canParse(object)) {
            try {
                final JSONObject jsonObject = new JSONObject(object);
                // Header fields change only when sportId is present. A missing ts, updateTimestamp
                // or messageId keeps its previous value instead of being reset.
                if (jsonObject.has(getSportIdKey())) {
                    sportId = jsonObject.optInt(getSportIdKey(), Constants.SportType.FOOTBALL);
                    matchId = jsonObject.optInt(getMatchIdKey(), 0);
                    if (jsonObject.has("ts"))
                        timestamp = jsonObject.optString("ts", "");
                    if (jsonObject.has("updateTimestamp"))
                        updateTimestamp = jsonObject.optLong("updateTimestamp", 0);
                    if (jsonObject.has("messageId")) {
                        messageId = jsonObject.optString("messageId");
                    }
                    this.serverId = serverId;
                }
                final Set<String> dataList = parserConfigMap.keySet();
                if (dataList.size() > 0) {
                    for (String pushKey : dataList) {
                        if (jsonObject.has(pushKey)) {
                            // The cast requires every registered Config to be a ParserConfig. A
                            // ClassCastException, or a null class on the next lines, falls to the
                            // outer catch and skips the remaining keys and dispatchSoccerScore.
                            final ParserConfig parserConfig = (ParserConfig) getConfig(pushKey);
                            Class<?> clas = parserConfig.getClazz();
                            // True for String and for any supertype of it, such as Object or
                            // CharSequence. Keys with such a class receive the whole raw push
                            // string.
                            if (clas.isAssignableFrom(String.class)) {
                                parseList(pushKey, object);
                                continue;
                            }
                            // optJSONObject yields null when the value is missing or is not an
                            // object, for example an array.
                            final JSONObject parsePushContents = jsonObject.optJSONObject(pushKey);
                            try {
                                final String contentsName = clas.getSimpleName();
                                if (List.class.isAssignableFrom(clas)) {
                                    parseList(pushKey, object);
                                } else if (contentsName.contains("SingleNodeBean")) {
                                    parseItem(pushKey, jsonObject);
                                } else {
                                    parseItem(pushKey, parsePushContents);
                                }
                            } catch (Exception e) {
                                // A failure in the chosen branch is retried once as parseItem on
                                // the nested value. An exception thrown by this retry reaches the
                                // outer catch.
                                parseItem(pushKey, parsePushContents);
                            }
                        }
                    }
                }
                dispatchSoccerScore(jsonObject);
            } catch (JSONException e) {
                Logan.b("PARSER", e.toString());
            } catch (Exception e) {
                Log.e("PARSER", "parser push: ", e);
            }
        }
    }

    public Config getConfig(String key) {
        return !TextUtils.isEmpty(key) ? parserConfigMap.get(key) : null;
    }

    public int getMatchId() {
        return matchId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getSportId() {
        return sportId;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public boolean hasConfig(String key) {
        return !TextUtils.isEmpty(key) && parserConfigMap.containsKey(key);
    }

    public boolean canParse(String data) {
        return !TextUtils.isEmpty(data) && !parserConfigMap.isEmpty();
    }

    public String getMatchIdKey() {
        return "matchId";
    }

    public String getSportIdKey() {
        return "sportId";
    }

}
