/*
 * Builds the rows of a basketball standings table for a multi-type list adapter. It holds a list
 * of Promotion descriptors and an integral list, both filled through setters. replaceIntegralBean
 * turns a list of ScoreBasketballData groups into a flat list of IntegralBean rows: for each
 * group, a header row followed by one content row per team. Each content row's rank color comes
 * from replaceRankColor, which searches desc, so setDesc has to run before replaceIntegralBean or
 * every color comes out empty. The integral list is stored and returned but not read by the
 * conversion.
 */
package com.fennovik.android1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 * 篮球
 */

public class IntegralBasketballUseData {
    /**
     * desc may stay null; replaceRankColor treats null and empty the same and returns an empty
     * color.
     */
    private List<Promotion> desc;

    public void setDesc(List<Promotion> desc) {
        this.desc = desc;
    }

    /**
     * integralList is separate from replaceIntegralBean's result: the conversion returns a new
     * list and never writes to this field.
     */
    private List<IntegralBean> integralList;

    public void setIntegralList(List<IntegralBean> integralList) {
        this.integralList = integralList;
    }

    public List<Promotion> getDesc() {
        return desc;
    }

    public List<IntegralBean> getIntegralList() {
        return integralList;
    }

    /**
     * replaceIntegralBean produces TYPE_HEADER and TYPE_CONTENT rows. TYPE_GROUP is never produced
     * there.
     */
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_HEADER = 2;
    public static final int TYPE_CONTENT = 3;

    /**
     * One standings row. getItemType returns type, so the type set on a row (TYPE_HEADER or
     * TYPE_CONTENT from replaceIntegralBean) decides which view the adapter binds it to. Most
     * values are kept as display Strings, and the win rate is held both as a double and as a
     * separate String.
     */
    public static class IntegralBean implements MultiItemEntity {
        @SerializedName("bgColor")
        private String bgColor;
        @SerializedName("gameBehind")
        private String gameBehind;
        @SerializedName("id")
        private String id;
        @SerializedName("integral")
        private String integral;
        @SerializedName("lose")
        private String lose;
        @SerializedName("rank")
        private String rank;
        @SerializedName("rankColor")
        private String rankColor;
        @SerializedName("recentTen")
        private String recentTen;
        @SerializedName("streak")
        private String streak;
        @SerializedName("teamId")
        private String teamId;
        @SerializedName("teamLogo")
        private String teamLogo;
        @SerializedName("teamName")
        private String teamName;
        @SerializedName("winNum")
        private String winNum;
        @SerializedName("math")
        private String math;
        @SerializedName("title")
        private String title;
        @SerializedName("winType")
        private String winType;
        @SerializedName("wRateString")
        private String wRateString;
        @SerializedName("type")
        private int type;
        /**
         * replaceIntegralBean copies tabType from its argument onto content rows only; header rows
         * keep 0.
         */
        @SerializedName("tabType")
        private int tabType;
        /**
         * Content rows set wRate from the source data but leave wRateString unset, while header
         * rows set only wRateString, so which of the two holds a value depends on the row type.
         */
        @SerializedName("wRate")
        private double wRate;//胜率

        /**
         * bgColor, recentTen, teamLogo and winNum come back as stored and may be null. The other
         * String getters go through DefaultV.orEmpty.
         */
        public String getBgColor() {
            return bgColor;
        }

        public String getGameBehind() {
            return DefaultV.orEmpty(gameBehind);
        }

        public String getId() {
            return DefaultV.orEmpty(id);
        }

        public String getIntegral() {
            return DefaultV.orEmpty(integral);
        }

        /**
         * Returns the same value as getType; this is the one the adapter reads.
         */
        @Override
        public int getItemType() {
            return type;
        }

        public String getLose() {
            return DefaultV.orEmpty(lose);
        }

        public String getMath() {
            return DefaultV.orEmpty(math);
        }

        public String getRank() {
            return DefaultV.orEmpty(rank);
        }

        public String getRankColor() {
            return DefaultV.orEmpty(rankColor);
        }

        public String getRecentTen() {
            return recentTen;
        }

        public String getStreak() {
            return DefaultV.orEmpty(streak);
        }

        public String getTeamId() {
            return DefaultV.orEmpty(teamId);
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public String getTeamName() {
            return DefaultV.orEmpty(teamName);
        }

        public String getTitle() {
            return DefaultV.orEmpty(title);
        }

        public int getType() {
            return type;
        }

        public double getWRate() {
            return wRate;
        }

        public String getWRateString() {
            return DefaultV.orEmpty(wRateString);
        }

        public String getWinNum() {
            return winNum;
        }

        public String getWinType() {
            return DefaultV.orEmpty(winType);
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setGameBehind(String gameBehind) {
            this.gameBehind = gameBehind;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public void setLose(String lose) {
            this.lose = lose;
        }

        public void setMath(String math) {
            this.math = math;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setRankColor(String rankColor) {
            this.rankColor = rankColor;
        }

        public void setRecentTen(String recentTen) {
            this.recentTen = recentTen;
        }

        public void setStreak(String streak) {
            this.streak = streak;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public void setTeamLogo(String teamLogo) {
            this.teamLogo = teamLogo;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWRate(double wRate) {
            this.wRate = wRate;
        }

        public void setWRateString(String wRateString) {
            this.wRateString = wRateString;
        }

        public void setWinNum(String winNum) {
            this.winNum = winNum;
        }

        public void setWinType(String winType) {
            this.winType = winType;
        }

        public int getTabType() {
            return tabType;
        }

        public void setTabType(int tabType) {
            this.tabType = tabType;
        }
    }

    /**
     * Scans desc in order and returns the colour of the first Promotion whose id and
     * promotionCnName both match. For example, if desc holds an entry with id 3 and name A, a team
     * with promotionId 3 and name A gets that entry's colour, while id 3 with name B falls through
     * to the empty string.
     */
    private String replaceRankColor(int promotionId,String promotionCnName) {
        if(desc != null && desc.size() > 0){
            for(Promotion promotion:desc) {
                if(promotion.getPromotionId() == promotionId && promotion.getPromotionCnName().equals(promotionCnName)) {
                    return promotion.getPromotionColour();
                }
            }
        }
        return "";
    }

    public List<IntegralBean> replaceIntegralBean(List<ScoreBasketballData> data, int tabType){
        List<IntegralBean> argJSONArray1 = new ArrayList<>();
        // Null or empty input returns an empty list, never null.
        if(data != null && data.size() != 0) {
            for(ScoreBasketballData scoreBasketballData : data) {
                // Groups whose statList is null or empty are skipped whole, header included, so a
                // header never appears without at least one team row.
                if(scoreBasketballData.getStatList() != null && scoreBasketballData.getStatList().size() > 0) {
                    // The header row reuses the content fields as column labels and puts the group
                    // name in teamName. It gets no logo, team id, bgColor or tabType.
                    IntegralBean integralBeanTitle = new IntegralBean();
                    //(#) (球队) (胜负) (胜率%) (胜差) (近10场) (状态);
                    integralBeanTitle.setRank("#");
                    integralBeanTitle.setTeamName(scoreBasketballData.groupName);
                    integralBeanTitle.setMath("胜-负");
                    integralBeanTitle.setWRateString(StringChartEncrypt.sl);
                    integralBeanTitle.setGameBehind("胜差");
                    integralBeanTitle.setRecentTen("近10");
                    integralBeanTitle.setWinType("状态");
                    integralBeanTitle.setType(TYPE_HEADER);
                    argJSONArray1.add(integralBeanTitle);
                    for(int i = 0 ; i < scoreBasketballData.getStatList().size(); i ++) {
                        ScoreDataBean entity = scoreBasketballData.getStatList().get(i);
                        IntegralBean integralBean = new IntegralBean();
                        integralBean.setType(TYPE_CONTENT);
                        integralBean.setTabType(tabType);
                        integralBean.setTeamLogo(entity.getTeamLogo());
                        // Shading alternates within each group and restarts at index 0: the first,
                        // third and fifth rows get an empty color, and the second and fourth get
                        // #fbfbfb.
                        integralBean.setBgColor(i % 2 == 0 ? "" : "#fbfbfb");
                        integralBean.setRank(entity.getRank() + "");
                        integralBean.setTeamName(entity.getTeamName());
                        // Win and loss counts are joined with a hyphen, so 10 wins and 5 losses
                        // give 10-5. recentTen is built the same way from the last-ten counts.
                        integralBean.setMath(entity.getWinNum() + "-" + entity.getLoseNum());
                        integralBean.setWRate(entity.getWRate());
                        integralBean.setGameBehind(entity.getGameBehind());
                        integralBean.setRecentTen(entity.getRecentTenWin() + "-" + entity.getRecentTenLose());
                        integralBean.setTeamId(entity.getTeamId() + "");
                        int gamesStreak = 0;
                        // A streak that does not parse as an int, including null, is caught here
                        // and printed. The streak then stays 0, so the row shows -.
                        try {
                            gamesStreak = Integer.parseInt(entity.getStreak());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Positive values count wins and negative ones losses, with the sign
                        // dropped for display: 3 gives 3连胜 and -2 gives 2连负.
                        if (gamesStreak > 0) {
                            integralBean.setWinType(Math.abs(gamesStreak) + "连胜");
                        } else if (gamesStreak < 0) {
                            integralBean.setWinType(Math.abs(gamesStreak) + "连负");
                        } else {
                            integralBean.setWinType("-");
                        }
                        // The color lookup uses desc as it stands at call time; with no match, the
                        // color is an empty string.
                        integralBean.setRankColor(replaceRankColor(entity.getPromotionId(),entity.getPromotionCnName()));
                        argJSONArray1.add(integralBean);
                    }
                }
            }
        }
        return argJSONArray1;
    }
}
