/*
 * Paged response type that fixes ResponseListBean's element type to FocusBean. Each row is a bag
 * of public fields that a parser fills directly, with no accessors.
 */
package com.fennovik.android1.material.model.entity;

import com.fennovik.android1.common.data.bean.ResponseListBean;

public class FocusListBean extends ResponseListBean<FocusListBean.FocusBean> {
    /**
     * continuousRed:连红场次
     * createTime:关注时间
     * fansAmount:粉丝总数
     * headImgUrl:用户头像
     * id:专家id
     * informationCount:查看资料次数
     * isAttention:是否已关注
     * levelLabel:级别标签
     * monthChampionCount:月冠军次数
     * monthResponseRate:月回报率
     * negativeNumber:黑数
     * newCount:更新标识
     * nickname:名称
     * personalDesc:介绍
     * platformLabel:平台标签
     * quarterResponseRate:季度回报率
     * redNumber：红数
     * userId:用户id
     * weekChampionCount:周冠军次数
     * weekNum:连续上周次数
     * weekResponseRate:周回报率
     * weekWin:周胜赛数
     */

    public static class FocusBean {

        /**
         * Counts are ints and default to 0 when absent. The three response rates below are doubles
         * and default to 0.0. The strings stay null.
         */
        public int continuousRed;
        public String createTime;
        public int fansAmount;
        public String headImgUrl;
        /**
         * id and userId are separate int fields. Code that identifies a row must choose which one
         * to compare.
         */
        public int id;
        public int informationCount;
        public boolean isAttention;
        public int levelLabel;
        public int monthChampionCount;
        public double monthResponseRate;
        public int negativeNumber;
        public int newCount;
        public String nickname;
        public String personalDesc;
        public int platformLabel;
        public double quarterResponseRate;
        public int redNumber;
        public int userId;
        public int weekChampionCount;
        public int weekNum;
        public double weekResponseRate;
        public int weekWin;
    }
}
