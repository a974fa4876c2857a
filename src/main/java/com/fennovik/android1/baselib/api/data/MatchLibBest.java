/*
 * One entry of a best-of ranking: a player or team with logos, names, rank and up to three totals,
 * all filled by Gson from the annotated keys. Every mapped value is kept as a string, and the
 * unannotated order float is the only numeric field. toString prints each mapped field for logging
 * and leaves order out.
 */
package com.fennovik.android1.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class MatchLibBest {

    @SerializedName("logo")
    private String logo;
    @SerializedName("name")
    private String name;
    @SerializedName("teamLogo")
    private String teamLogo;
    @SerializedName("teamName")
    private String teamName;
    /**
     * rank is text, so sorting it as a string puts "10" before "2"; parse it first.
     */
    @SerializedName("rank")
    private String rank;
    @SerializedName("total")
    private String total;
    @SerializedName("extraTotal")
    private String extraTotal;
    @SerializedName("thirdTotal")
    private String thirdTotal;
    /**
     * One id field serves both team and player entries, so the caller must know from context which
     * kind it holds.
     */
    @SerializedName("teamOrPlayerId")
    private String teamOrPlayerId;
    /**
     * No annotation here, yet Gson still reads a JSON key literally named order into this field;
     * otherwise it stays 0.0 until setOrder runs.
     */
    float order;

    public String getExtraTotal() {
        return extraTotal;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public float getOrder() {
        return order;
    }

    public String getRank() {
        return rank;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamOrPlayerId() {
        return teamOrPlayerId;
    }

    public String getThirdTotal() {
        return thirdTotal;
    }

    public String getTotal() {
        return total;
    }

    public void setExtraTotal(String extraTotal) {
        this.extraTotal = extraTotal;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(float order) {
        this.order = order;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamOrPlayerId(String teamOrPlayerId) {
        this.teamOrPlayerId = teamOrPlayerId;
    }

    public void setThirdTotal(String thirdTotal) {
        this.thirdTotal = thirdTotal;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "MatchLibBest{" +
                "teamOrPlayerId='" + teamOrPlayerId + '\'' +
                ", name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", teamLogo='" + teamLogo + '\'' +
                ", teamName='" + teamName + '\'' +
                ", total='" + total + '\'' +
                ", extraTotal='" + extraTotal + '\'' +
                ", thirdTotal='" + thirdTotal + '\'' +
                ", rank='" + rank + '\'' +
                '}';
    }
}
