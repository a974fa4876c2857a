/*
 * Groups one match's details with its odds list and its list of ProBean entries, as a Serializable
 * holder. Each getter returns the stored reference, or null if the setter was never called.
 */
package com.fennovik.android1.material.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Des 未开赛的预览信息
 */
public class BeforePublishDetailBean implements Serializable {

    private MatchInfoBean match;
    /**
     * Held by reference, so changes made through the list returned by getOds show up in this bean
     * as well.
     */
    private List<OddInfoBean> ods;
    /**
     * Stored as given. There is no copy and no null-to-empty conversion.
     */
    private List<ProBean> prophecyList;


    public MatchInfoBean getMatch() {
        return match;
    }

    public List<OddInfoBean> getOds() {
        return ods;
    }

    public List<ProBean> getProphecyList() {
        return prophecyList;
    }

    public void setMatch(MatchInfoBean match) {
        this.match = match;
    }

    public void setOds(List<OddInfoBean> ods) {
        this.ods = ods;
    }

    public void setProphecyList(List<ProBean> prophecyList) {
        this.prophecyList = prophecyList;
    }
}
