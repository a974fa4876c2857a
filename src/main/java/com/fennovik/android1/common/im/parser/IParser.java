/*
 * Contract for decoding pushes. Configs are registered per key, then parsePush hands each present
 * key to parseItem or parseList.
 */
package com.fennovik.android1.common.im.parser;

import org.json.JSONObject;

public interface IParser {

    void parseItem(String key, JSONObject pushContents);

    void parseList(String key, String object);

    int registerConfig(String key, Config config);

    void parsePush(String serverId, String object);

}
