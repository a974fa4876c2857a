/*
 * The author block of a material. All of it is read-only strings, including the two labels that
 * ProphecyListBean.RankingBean holds as ints. MaterialAdapter passes platformLabel to
 * MaterialLabelCreator.platform first and uses levelLabel only when that yields null.
 */
package com.fennovik.android1.material.model.entity;

import java.io.Serializable;

/**
 * The author of a material: who he is, his labels and his record of the week.
 */
public class MaterialDetailAuthor implements Serializable {

    private String userId;
    private String nickname;
    private String headUrl;
    private String platformLabel;
    private String levelLabel;
    private String weekNum;
    private String weekWinCount;
    private String continuousRed;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getPlatformLabel() {
        return platformLabel;
    }

    public String getLevelLabel() {
        return levelLabel;
    }

    public String getWeekNum() {
        return weekNum;
    }

    public String getWeekWinCount() {
        return weekWinCount;
    }

    public String getContinuousRed() {
        return continuousRed;
    }
}
