/*
 * Groups a football data library's match plan list with two survey objects; the constructor takes
 * all three at once, and setters can replace each one later.
 */
package com.fennovik.android1.baselib.api.data;

import java.io.Serializable;
import java.util.List;

/**
 * 足球资料库bean类
 */
public class MatchLibFootballBean implements Serializable {
    private List<MatchPlanBean> matchPlanBeans;//赛事列表
    private SoccerSurveyDigital soccerSurveyDigital;
    private SoccerSurveyInfo soccerSurveyInfo;//比赛资料信息

    /**
     * Java serialization of this bean also writes the list and both survey objects, so each must
     * be Serializable or writeObject throws NotSerializableException; null arguments are accepted
     * and written as null.
     */
    public MatchLibFootballBean(List<MatchPlanBean> matchPlanBeans, SoccerSurveyDigital soccerSurveyDigital, SoccerSurveyInfo soccerSurveyInfo) {
        this.matchPlanBeans = matchPlanBeans;
        this.soccerSurveyDigital = soccerSurveyDigital;
        this.soccerSurveyInfo = soccerSurveyInfo;
    }

    public List<MatchPlanBean> getMatchPlanBeans() {
        return matchPlanBeans;
    }

    public SoccerSurveyDigital getSoccerSurveyDigital() {
        return soccerSurveyDigital;
    }

    public SoccerSurveyInfo getSoccerSurveyInfo() {
        return soccerSurveyInfo;
    }

    public void setMatchPlanBeans(List<MatchPlanBean> matchPlanBeans) {
        this.matchPlanBeans = matchPlanBeans;
    }

    public void setSoccerSurveyDigital(SoccerSurveyDigital soccerSurveyDigital) {
        this.soccerSurveyDigital = soccerSurveyDigital;
    }

    public void setSoccerSurveyInfo(SoccerSurveyInfo soccerSurveyInfo) {
        this.soccerSurveyInfo = soccerSurveyInfo;
    }
}
