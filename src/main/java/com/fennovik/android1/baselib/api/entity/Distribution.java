/*
 * Records one team's id, name and logo, its win and lost totals, and twelve range texts, six for
 * host and six for guest, at 15, 30, 45, 60, 75 and 90. The range fields have full getters and
 * setters, while lostTotal, winTotal and teamLogo can only be set and teamId can only be read.
 */
package com.fennovik.android1.baselib.api.entity;

public class Distribution {
    /**
     * The fields are declared out of order, but the range values pair by suffix, hostRange15 with
     * guestRange15 and so on, with no field for any other step.
     */
    private String hostRange15;
    private String guestRange90;
    /**
     * lostTotal and winTotal are texts with setters only, so no code can read them back through
     * this class.
     */
    private String lostTotal;
    private String teamId;
    private String winTotal;
    private String guestRange45;
    private String guestRange60;
    private String hostRange90;
    private String teamName;
    private String teamLogo;
    private String hostRange45;
    private String guestRange75;
    private String hostRange75;
    private String hostRange30;
    private String hostRange60;
    private String guestRange15;
    private String guestRange30;

    public String getTeamName() {
        return teamName;
    }

    /**
     * Each range getter returns the stored text unchanged, or null when unset; no parsing,
     * rounding or totalling happens here, and nothing checks the six host ranges against winTotal.
     */
    public String getGuestRange15() {
        return guestRange15;
    }

    public void setGuestRange15(String guestRange15) {
        this.guestRange15 = guestRange15;
    }

    public String getGuestRange30() {
        return guestRange30;
    }

    public void setGuestRange30(String guestRange30) {
        this.guestRange30 = guestRange30;
    }

    public String getGuestRange45() {
        return guestRange45;
    }

    public void setGuestRange45(String guestRange45) {
        this.guestRange45 = guestRange45;
    }

    public String getGuestRange60() {
        return guestRange60;
    }

    public void setGuestRange60(String guestRange60) {
        this.guestRange60 = guestRange60;
    }

    public String getGuestRange75() {
        return guestRange75;
    }

    public void setGuestRange75(String guestRange75) {
        this.guestRange75 = guestRange75;
    }

    public String getGuestRange90() {
        return guestRange90;
    }

    public void setGuestRange90(String guestRange90) {
        this.guestRange90 = guestRange90;
    }

    public String getHostRange15() {
        return hostRange15;
    }

    public void setHostRange15(String hostRange15) {
        this.hostRange15 = hostRange15;
    }

    public String getHostRange30() {
        return hostRange30;
    }

    public void setHostRange30(String hostRange30) {
        this.hostRange30 = hostRange30;
    }

    public String getHostRange45() {
        return hostRange45;
    }

    public void setHostRange45(String hostRange45) {
        this.hostRange45 = hostRange45;
    }

    public String getHostRange60() {
        return hostRange60;
    }

    public void setHostRange60(String hostRange60) {
        this.hostRange60 = hostRange60;
    }

    public String getHostRange75() {
        return hostRange75;
    }

    public void setHostRange75(String hostRange75) {
        this.hostRange75 = hostRange75;
    }

    public String getHostRange90() {
        return hostRange90;
    }

    public void setHostRange90(String hostRange90) {
        this.hostRange90 = hostRange90;
    }

    public void setLostTotal(String lostTotal) {
        this.lostTotal = lostTotal;
    }

    /**
     * teamId is read-only here because it has no setter.
     */
    public String getTeamId() {
        return teamId;
    }

    /**
     * teamLogo can be set but has no getter.
     */
    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setWinTotal(String winTotal) {
        this.winTotal = winTotal;
    }
}
