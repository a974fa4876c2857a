/*
 * Holds one response for the country filter: continent and country entries as
 * MatchFilterDataLeagueBean lists, and a countryLetter value that is a whole
 * MatchEventFilterResponse rather than a list.
 */
package com.fennovik.android1.score.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchCountryResponse {
    @SerializedName("continent")
    private List<MatchFilterDataLeagueBean> continent;
    @SerializedName("country")
    private List<MatchFilterDataLeagueBean> country;
    @SerializedName("countryLetter")
    private MatchEventFilterResponse countryLetter;

    /**
     * The getters return fields as Gson left them, so a missing key gives null rather than an
     * empty list.
     */
    public List<MatchFilterDataLeagueBean> getContinent() {
        return continent;
    }

    public List<MatchFilterDataLeagueBean> getCountry() {
        return country;
    }

    public MatchEventFilterResponse getCountryLetter() {
        return countryLetter;
    }

    public void setContinent(List<MatchFilterDataLeagueBean> continent) {
        this.continent = continent;
    }

    public void setCountry(List<MatchFilterDataLeagueBean> country) {
        this.country = country;
    }

    public void setCountryLetter(MatchEventFilterResponse countryLetter) {
        this.countryLetter = countryLetter;
    }
}
