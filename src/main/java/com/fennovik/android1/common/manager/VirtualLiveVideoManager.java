package com.fennovik.android1.common.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Streams of AI (robot) anchors: the play address is one plain url, kept as the original quality
 * of the format its address names.
 */
public class VirtualLiveVideoManager extends BaseLiveVideoManager {

    @Override
    public void changeResolution(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        urlsByFormat.clear();
        Map<String, String> definitions = new HashMap<>();
        definitions.put("原画质", url);
        urlsByFormat.put(url.startsWith("rtmp") ? "rtmp" : url.contains(".m3u8") ? "m3u8" : "flv", definitions);
        chooseFormat();
    }
}
