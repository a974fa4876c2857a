/*
 * Gathers what is needed to show odds choices for one match: the match info, two odds lists, the
 * odds for the chosen play, the play type, and the option models currently shown. Only getPlayType
 * goes through DefaultV.ofString. The other getters return their fields raw and can return null.
 */
package com.fennovik.android1.material.model.entity;

import com.fennovik.android1.baselib.utils.DefaultV;

import java.util.List;

public class MaterialPublishMatchViewModel {

    private MatchInfoBean match;
    private List<OddInfoBean> adO;
    private List<OddInfoBean> adJcO;
    private OddInfoBean playOdd;
    private String playType;
    private List<MaterialOddViewModel> selectOdd;//当前赔率选择类型这边的model

    /**
     * getJcOds and getOds read the fields adJcO and adO, so the accessor names and field names
     * differ.
     */
    public List<OddInfoBean> getJcOds() {
        return adJcO;
    }

    public MatchInfoBean getMatch() {
        return match;
    }

    public List<OddInfoBean> getOds() {
        return adO;
    }

    public OddInfoBean getPlayOdd() {
        return playOdd;
    }

    public String getPlayType() {
        return DefaultV.ofString(playType);
    }

    public List<MaterialOddViewModel> getSelectOdd() {
        return selectOdd;
    }

    public void setJcOds(List<OddInfoBean> jcOds) {
        this.adJcO = jcOds;
    }

    public void setMatch(MatchInfoBean match) {
        this.match = match;
    }

    public void setOds(List<OddInfoBean> ods) {
        this.adO = ods;
    }

    public void setPlayOdd(OddInfoBean playOdd) {
        this.playOdd = playOdd;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setSelectOdd(List<MaterialOddViewModel> selectOdd) {
        this.selectOdd = selectOdd;
    }
}
