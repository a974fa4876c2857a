/*
 * Holds one rune's two name fields and its icon link, readable only through getters.
 */
package com.fennovik.android1.match.model.dota;

public class PlayerRune {

    private String cnNameRune;
    private String enNameRune;
    private String iconUrl;

    public String getCnNameRune() {
        return cnNameRune;
    }

    public String getEnNameRune() {
        return enNameRune;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
