/*
 * A page of an expert ranking, with RankingBean as the element type of the ResponseListBean.
 * RankingBean mixes public fields and getters. type, adWR, maxStreakCount and isAttention have no
 * getter, so code reads them as fields. Counts and rates are strings, while labels and streaks are
 * ints.
 */
package com.fennovik.android1.material.model.entity;

import com.fennovik.android1.common.data.bean.ResponseListBean;

import java.io.Serializable;

/**
 * A page of an expert ranking.
 */
public class ProphecyListBean extends ResponseListBean<ProphecyListBean.RankingBean> {

    /**
     * One expert of a ranking: who he is, his labels, his record and whether the reader follows
     * him. type is the ranking he stands in (WIN, RESPONSE, STREAK, or empty for the celebrities).
     */
    public static class RankingBean implements Serializable {
        public String userId;
        public String nickname;
        public String headImgUrl;
        public String personalDesc;
        public int platformLabel;
        public int levelLabel;
        public String type;
        public String sumCount;
        public String winCount;
        public String wRate;
        public String adWR;
        public String responseRate;
        public int continuousRed;
        public int maxStreakCount;
        public int newCount;
        public boolean isAttention;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getPersonalDesc() {
            return personalDesc;
        }

        public int getPlatformLabel() {
            return platformLabel;
        }

        public int getLevelLabel() {
            return levelLabel;
        }

        public String getSumCount() {
            return sumCount;
        }

        public String getWinCount() {
            return winCount;
        }

        public String getWRate() {
            return wRate;
        }

        public String getResponseRate() {
            return responseRate;
        }

        /**
         * Lets a screen overwrite the loaded response rate in place on this row object.
         */
        public void setResponseRate(String responseRate) {
            this.responseRate = responseRate;
        }

        public int getContinuousRed() {
            return continuousRed;
        }

        /**
         * Builds display text from the int, for example continuousRed 5 gives "5连红" and 0 gives
         * "0连红".
         */
        public String getContinuousRedStr() {
            return continuousRed + "连红";
        }

        public int getNewCount() {
            return newCount;
        }

        /**
         * Changes only the local follow flag. Rebinding the row is up to the caller.
         */
        public void setAttention(boolean attention) {
            isAttention = attention;
        }
    }
}
