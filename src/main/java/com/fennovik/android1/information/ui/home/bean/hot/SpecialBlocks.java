/*
 * Holds a special-block section read from JSON: an outer specialType number and a list of
 * SpecialBlockVoBean entries, each with its own title, image, jump fields, match list and
 * specialType. The outer and per-entry specialType are separate fields from separate JSON objects,
 * and nothing here keeps them equal. The accessors only read or replace fields.
 */
package com.fennovik.android1.information.ui.home.bean.hot;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.information.ui.home.bean.MatchData;

import java.util.List;

public class SpecialBlocks {
    /**
     * An int, so a missing or null specialType key reads back as 0.
     */
    @SerializedName("specialType")
    private int specialType;
    /**
     * Stays null when the key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("specialBlockVo")
    private List<SpecialBlockVoBean> specialBlockVo;

    public int getSpecialType() {
        return specialType;
    }

    public List<SpecialBlockVoBean> getSpecialBlockVo() {
        return specialBlockVo;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public void setSpecialBlockVo(List<SpecialBlockVoBean> specialBlockVo) {
        this.specialBlockVo = specialBlockVo;
    }

    /**
     * Declared static so Gson can build entries without an enclosing SpecialBlocks instance; a
     * non-static inner class would need one.
     */
    public static class SpecialBlockVoBean {
        @SerializedName("title")
        private String title;
        @SerializedName("specialType")
        private int specialType;
        @SerializedName("jumpUrl")
        private String jumpUrl;
        @SerializedName("imgUrl")
        private String imgUrl;
        /**
         * Like the outer int field, jumpType is 0 when its key is missing.
         */
        @SerializedName("jumpType")
        private int jumpType;
        @SerializedName("matchId")
        private String matchId;
        @SerializedName("jumpId")
        private String jumpId;
        /**
         * One entry may carry several MatchData items, or null when the key is absent.
         */
        @SerializedName("matchData")
        private List<MatchData> matchData;
        @SerializedName("id")
        private String id;
        /**
         * Kept as the raw String from the JSON; no date parsing or format check happens here.
         */
        @SerializedName("createdDate")
        private String createdDate;
        @SerializedName("sportId")
        private String sportId;

        public String getTitle() {
            return title;
        }

        public int getSpecialType() {
            return specialType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getMatchId() {
            return matchId;
        }

        public String getJumpId() {
            return jumpId;
        }

        public List<MatchData> getMatchData() {
            return matchData;
        }

        public String getId() {
            return id;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getSportId() {
            return sportId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSpecialType(int specialType) {
            this.specialType = specialType;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public void setJumpId(String jumpId) {
            this.jumpId = jumpId;
        }

        /**
         * Stores the list reference itself, so later edits to the caller's list are visible
         * through getMatchData.
         */
        public void setMatchData(List<MatchData> matchData) {
            this.matchData = matchData;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setSportId(String sportId) {
            this.sportId = sportId;
        }
    }
}
