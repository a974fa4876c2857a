/*
 * Keeps the inherited football list behaviour but reports sport id 5.
 */
package com.fennovik.android1.main.home.fragment;

public class TennisListFragment extends FootballListFragment {

  @Override
  public int getSportId() {
    return 5;
  }

}
