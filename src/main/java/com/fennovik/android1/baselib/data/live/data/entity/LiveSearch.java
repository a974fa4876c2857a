/*
 * Bundles the result lists of one search: anchors, live rooms, matches, news, posts and teams,
 * each read by Gson from its own JSON key. The SEARCH_TYPE_* constants are String codes for the
 * kinds of search, so they must be compared with equals, not ==. Any list whose key is absent
 * stays null, and its getter returns null.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.data.InfoNews;

import java.util.List;

public class LiveSearch {
    /**
     * 综合
     */
    public static final String SEARCH_TYPE_COMPLEX = "1";

    /**
     * 主播
     */
    public static final String SEARCH_TYPE_ANCHOR = "2";
    /**
     * 直播
     */
    public static final String SEARCH_TYPE_ROOM = "3";
    /**
     * 赛事
     */
    public static final String SEARCH_TYPE_MATCH = "4";
    /**
     * 资讯
     */
    public static final String SEARCH_TYPE_NEWS = "5";
    /**
     * 帖子
     */
    public static final String SEARCH_TYPE_POST = "6";


    /**
     * 球队
     */
    public static final String SEARCH_TYPE_TEAM = "8";


    @SerializedName("anchors")
    private List<LiveSearchAnchor> anchors;
    @SerializedName("liveRooms")
    private List<LiveSearchLive> liveRooms;

    @SerializedName("matchList")
    private List<MatchInfo> matchList;

    @SerializedName("newsList")
    private List<InfoNews> newsList;

    @SerializedName("postList")
    private List<CommunityPost> postList;

    /**
     * The field is named teams but maps to the JSON key "teamList", which matches getTeamList and
     * setTeamList rather than the field name.
     */
    @SerializedName("teamList")
    private List<Teams> teams;

    public List<LiveSearchAnchor> getAnchors() {
        return anchors;
    }

    public List<LiveSearchLive> getLiveRooms() {
        return liveRooms;
    }

    public List<MatchInfo> getMatchList() {
        return matchList;
    }

    public List<InfoNews> getNewsList() {
        return newsList;
    }

    public List<CommunityPost> getPostList() {
        return postList;
    }

    public List<Teams> getTeamList() {
        return teams;
    }

    public void setAnchors(List<LiveSearchAnchor> anchors) {
        this.anchors = anchors;
    }

    public void setLiveRooms(List<LiveSearchLive> liveRooms) {
        this.liveRooms = liveRooms;
    }


    /**
     * Replaces the stored reference with the given list; maths is only the parameter's local name
     * and has no effect on the "matchList" key.
     */
    public void setMatchList(List<MatchInfo> maths) {
        this.matchList = maths;
    }

    public void setNewsList(List<InfoNews> news) {
        this.newsList = news;
    }

    public void setPostList(List<CommunityPost> posts) {
        this.postList = posts;
    }

    public void setTeamList(List<Teams> teams) {
        this.teams = teams;
    }
}
