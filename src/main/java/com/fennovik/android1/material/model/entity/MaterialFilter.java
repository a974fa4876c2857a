/*
 * Describes one league option in a filter list, with its id, name and sport type plus two
 * selection flags that callers toggle. The constructor sets only the name. The other strings stay
 * null until set, and their getters pass them through DefaultV.ofString.
 */
package com.fennovik.android1.material.model.entity;

import com.fennovik.android1.baselib.utils.DefaultV;

public class MaterialFilter {


    /**
     * leagueId : 3
     * leagueName : 中超
     * sportType : 0
     */

    private String leagueId;
    private String leagueName;
    private String sportType;
    private boolean isSelected;//是否选中
    /**
     * Nothing in this class keeps this flag on a single item, so whoever sets it must clear it on
     * the filter that was flagged before.
     */
    private boolean isLastSelected;//是否为最后一个选中的item

    public MaterialFilter(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getLeagueId() {
        return DefaultV.ofString(leagueId);
    }

    public String getLeagueName() {
        return DefaultV.ofString(leagueName);
    }

    public String getSportType() {
        return DefaultV.ofString(sportType);
    }

    public boolean isLastSelected() {
        return isLastSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setLastSelected(boolean lastSelected) {
        isLastSelected = lastSelected;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }
}
