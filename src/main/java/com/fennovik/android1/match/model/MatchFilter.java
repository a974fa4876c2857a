/*
 * One league entry of a match filter, with its id, name, a count and whether it is chosen.
 */
package com.fennovik.android1.match.model;

public class MatchFilter {

    private String leagueId;
    private String leagueName;
    private int number;
    private boolean selected;

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public int getNumber() {
        return number;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * selected is the only field that can change, so flipping it is how a filter list records a
     * user's choice.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
