/*
 * Rebuilds the inherited urlsByFormat table from a JSON object that maps encoded keys to encoded
 * URLs, then lets chooseFormat pick from it. Each key is decoded and split on an underscore into a
 * definition name and a format name. The definition name is mapped through the same-named constant
 * of LiveVideo.Definition. The URL is then filed under the format, then under that constant's
 * value.
 */
package com.fennovik.android1.common.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.data.bean.LiveVideo;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class LiveVideoManager extends BaseLiveVideoManager {

    @Override
    public void changeResolution(String videoUrlJson) {
        if (TextUtils.isEmpty(videoUrlJson)) {
            return;
        }
        Map<String, String> cacheVideoUrl = new Gson().fromJson(videoUrlJson, new TypeToken<Map<String, String>>() {
        }.getType());
        if (cacheVideoUrl == null) {
            return;
        }
        // The table is cleared only after the JSON has parsed to a non-null map, so empty input or
        // a JSON null leaves the previous table intact.
        urlsByFormat.clear();

        for (Map.Entry<String, String> entry : cacheVideoUrl.entrySet()) {
            try {
                String eKey = DefaultV.decode(entry.getKey());
                String eValue = DefaultV.decode(entry.getValue());
                // A key without an underscore makes keys[1] throw. The catch below skips that
                // entry and the loop goes on with the next one.
                String[] keys = eKey.split("_");
                String definition = DefaultV.decode(keys[0]);
                String format = DefaultV.decode(keys[1]);
                if (TextUtils.isEmpty(definition)) {
                    continue;
                }
                if (TextUtils.isEmpty(format)) {
                    continue;
                }
                if (TextUtils.isEmpty(eValue)) {
                    continue;
                }

                Map<String, String> defaultVideoDefinitions = urlsByFormat.get(format);
                if (defaultVideoDefinitions == null) {
                    defaultVideoDefinitions = new HashMap<>();
                }
                this.addDefinition(defaultVideoDefinitions, definition, eValue);
                urlsByFormat.put(format, defaultVideoDefinitions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // chooseFormat runs only when at least one entry survived, so an all-invalid payload
        // leaves the table empty and nothing is chosen.
        if (!urlsByFormat.isEmpty()) {
            chooseFormat();
        }
    }

    // 通过反射读取 LiveVideo.Definition 中同名常量作为清晰度 key
    private void addDefinition(Map<String, String> map, String source, String url) throws NoSuchFieldException, IllegalAccessException {
        if (TextUtils.isEmpty(source) || map == null) return;
        // An unknown definition name throws NoSuchFieldException, which reaches the loop's catch
        // and drops the entry. The field is static, so the object passed to get is not used to
        // find the value.
        Field filed = LiveVideo.Definition.class.getDeclaredField(source);
        filed.setAccessible(true);
        String targetKey = (String) filed.get(LiveVideo.Definition.class);
        if (TextUtils.isEmpty(targetKey)) return;
        if (TextUtils.isEmpty(url)) return;
        map.put(targetKey, url);
    }


}
