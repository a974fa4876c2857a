/*
 * Plain holder that pairs a numeric tournament id with its name.
 */
package com.fennovik.android1.match.model;

public class TeamtournamentBean {
  public int tournamentId;
  public String tournamentName;
}
