/*
 * Holds live-stream URLs by format and quality name and picks which one to play. urlsByFormat must
 * be filled and chooseFormat run before the lookups, which read only the selected map in
 * resolutions. The quality "自动" carries an empty URL and is resolved at lookup time through the
 * current bitrate, which getQualityName maps to a name using the LiveVideo.Range bounds.
 * Subclasses supply changeResolution to switch playback.
 */
package com.fennovik.android1.common.manager;

import android.text.TextUtils;

import com.dueeeke.videocontroller.ControllerResolution;
import com.fennovik.android1.common.data.bean.LiveVideo;
import com.fennovik.android1.common.data.bean.RangeL;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseLiveVideoManager {
    protected String format;
    /**
     * Bitrate used to resolve 自动; it is 200 until setBitrate replaces it.
     */
    protected long bitrate = 200;
    protected Map<String, Map<String, String>> urlsByFormat = new HashMap<>();
    protected Map<String, String> resolutions;

    /**
     * Tests the ranges from lowest to highest and returns the first match; zero, negative values
     * and any value outside every tested range give an empty name.
     */
    public static String getQualityName(long bitrate) {//根据码率判断是属于哪种画质
        String qualityName = "";
        if (0 < bitrate && bitrate <= LiveVideo.Range.ld.y) {
            qualityName = "流畅";
        } else if (LiveVideo.Range.sd.x <= bitrate && bitrate <= LiveVideo.Range.sd.y) {
            qualityName = "标清";
        } else if (LiveVideo.Range.hd.x <= bitrate && bitrate <= LiveVideo.Range.hd.y) {
            qualityName = "高清";
        } else if (LiveVideo.Range.ud.x <= bitrate) {
            qualityName = "蓝光";
        }
        return qualityName;
    }

    /**
     * Only the four bitrate-backed names map back; 原画质, 自动 or any other name gives null.
     */
    public static RangeL getRange(String qualityName) { //根据画质反向拿到码率范围
        if (TextUtils.isEmpty(qualityName)) return null;
        if ("蓝光".equals(qualityName))
            return LiveVideo.Range.ud;
        if ("标清".equals(qualityName))
            return LiveVideo.Range.sd;
        if ("高清".equals(qualityName))
            return LiveVideo.Range.hd;
        if ("流畅".equals(qualityName))
            return LiveVideo.Range.ld;
        return null;
    }
    private boolean hasResolutions() {
        return resolutions != null && !resolutions.isEmpty();
    }

    /**
     * Unlike the menu order in getResolutions, 高清 is tried before 蓝光 here, and 自动 is never tried.
     */
    public String getDefaultResolution() {
        if (!hasResolutions()) return "";
        //按优先级取第一个可用的地址
        String url = getResolutionUrl("原画质");
        if (!TextUtils.isEmpty(url)) return url;
        url = getResolutionUrl("高清");
        if (!TextUtils.isEmpty(url)) return url;
        url = getResolutionUrl("蓝光");
        if (!TextUtils.isEmpty(url)) return url;
        url = getResolutionUrl("标清");
        if (!TextUtils.isEmpty(url)) return url;
        url = getResolutionUrl("流畅");
        if (!TextUtils.isEmpty(url)) return url;
        return "";
    }

    /**
     * Returns the first matching key in HashMap order, so when two qualities share a URL either
     * may win; no match gives an empty string.
     */
    public String getResolutionKey(String url) {
        if (TextUtils.isEmpty(url) || !hasResolutions()) return "";
        String defaultKey = "";
        for (Map.Entry<String, String> entry : resolutions.entrySet()) {
            if (url.equals(entry.getValue()) && !"自动".equals(entry.getKey())) {
                defaultKey = entry.getKey();
                break;
            }
        }
        return defaultKey;
    }

    /**
     * The menu runs from best to worst quality with 自动 last; named entries need a non-empty URL,
     * while 自动 is checked by key alone because its stored URL is empty.
     */
    public List<ControllerResolution> getResolutions() {
        List<ControllerResolution> mResolutionNames = new ArrayList<>();
        if (!hasResolutions()) return mResolutionNames;
        if (!TextUtils.isEmpty(resolutions.get("原画质"))) {
            ControllerResolution resolution = new ControllerResolution();
            resolution.setName("原画质");
            mResolutionNames.add(resolution);
        }
        if (!TextUtils.isEmpty(resolutions.get("蓝光"))) {
            ControllerResolution resolution = new ControllerResolution();
            resolution.setName("蓝光");
            mResolutionNames.add(resolution);
        }
        if (!TextUtils.isEmpty(resolutions.get("高清"))) {
            ControllerResolution reso = new ControllerResolution();
            reso.setName("高清");
            mResolutionNames.add(reso);
        }
        if (!TextUtils.isEmpty(resolutions.get("标清"))) {
            ControllerResolution resolution = new ControllerResolution();
            resolution.setName("标清");
            mResolutionNames.add(resolution);
        }
        if (!TextUtils.isEmpty(resolutions.get("流畅"))) {
            ControllerResolution resolution = new ControllerResolution();
            resolution.setName("流畅");
            mResolutionNames.add(resolution);
        }
        if (resolutions.containsKey("自动")) {
            ControllerResolution resolution = new ControllerResolution();
            resolution.setName("自动");
            mResolutionNames.add(resolution);
        }
        return mResolutionNames;
    }

    public String getResolutionUrl(String resolution) {
        if (TextUtils.isEmpty(resolution) || !hasResolutions()) return "";
        //自动时根据当前码率选择画质
        if ("自动".equals(resolution)) {
            // If bitrate fits no range the name is empty, and like any missing key the lookup then
            // returns null rather than an empty string.
            return resolutions.get(getQualityName(bitrate));
        }
        return resolutions.get(resolution);
    }

    public abstract void changeResolution(String url);

    public void setBitrate(long videoBitrate) {
        bitrate = videoBitrate;
    }

    protected void chooseFormat() {
        Map<String, String> m3u8Resolutions = urlsByFormat.get("m3u8");
        Map<String, String> flvResolutions = urlsByFormat.get("flv");
        Map<String, String> rtmpResolutions = urlsByFormat.get("rtmp");
        //优先级 flv > rtmp > m3u8
        if (flvResolutions != null && !flvResolutions.isEmpty()) {
            format = "flv";
            resolutions = flvResolutions;
            Logan.k("0x主播直播间", "当前格式么=flv");
        } else if (rtmpResolutions != null && !rtmpResolutions.isEmpty()) {
            resolutions = rtmpResolutions;
            format = "rtmp";
            Logan.k("0x主播直播间", "当前格式么=rtmp");
        } else if (m3u8Resolutions != null && !m3u8Resolutions.isEmpty()) {
            format = "m3u8";
            resolutions = m3u8Resolutions;
            Logan.k("0x主播直播间", "当前格式么=m3u8");
        }
        // The 自动 entry goes into the chosen map itself, so urlsByFormat sees it too; a single
        // quality gets no auto choice.
        if (hasResolutions() && resolutions.size() > 1) {
            resolutions.put("自动", "");
        }
    }
    public void onPlayError(String s) {
    }
}
