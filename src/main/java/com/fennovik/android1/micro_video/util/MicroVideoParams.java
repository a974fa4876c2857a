/*
 * Holds what a list screen hands to the video player. The videos are kept in a static list, and
 * buildParams makes the string map that goes into the intent.
 */
package com.fennovik.android1.micro_video.util;

import com.fennovik.android1.micro_video.bean.MicroVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a list hands to the video player: the videos (kept here, too many for an intent) and where
 * the list stands.
 */
public class MicroVideoParams {

    /**
     * Shared by every caller. Each setVideoList replaces what an earlier screen stored.
     */
    private static List<MicroVideo> videoList = new ArrayList<>();

    public static void setVideoList(List<MicroVideo> list) {
        // Stores a shallow copy, so later changes to the caller's list don't change what the
        // player shows. Null stores an empty list.
        videoList = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static List<MicroVideo> getVideoList() {
        // Returns the stored list itself, not a copy.
        return videoList;
    }

    /**
     * Every value is a string, so booleans and numbers must be turned into text first.
     * MicroVideoActivity reads "position" from this map.
     */
    public static Map<String, String> buildParams(String source, String type, String userId, String pageNum, String pageSize,
                                                  String enableLoadMore, String reset, String position) {
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("type", type);
        params.put("userId", userId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("enableLoadMore", enableLoadMore);
        params.put("reset", reset);
        params.put("position", position);
        return params;
    }
}
