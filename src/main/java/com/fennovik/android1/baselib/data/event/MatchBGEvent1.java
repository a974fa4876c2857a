/*
 * Wraps a single corner flag; getCorner and toBoolean return that same value, and setCorner
 * replaces it.
 */
package com.fennovik.android1.baselib.data.event;

public final class MatchBGEvent1 {
  private boolean corner;

  public MatchBGEvent1(boolean corner) {
    this.corner = corner;
  }

  public final boolean getCorner() {
    return corner;
  }

  public final void setCorner(boolean corner) {
    this.corner = corner;
  }

  public final boolean toBoolean() {
    return corner;
  }
}
