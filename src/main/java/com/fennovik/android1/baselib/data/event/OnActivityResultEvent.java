/*
 * Bundles the three arguments of an activity-result callback (request code, result code and
 * optional Intent) into one mutable object. Data may be null, as the @Nullable annotations on the
 * field, constructor, getter and setter mark.
 */
package com.fennovik.android1.baselib.data.event;

import android.content.Intent;

import androidx.annotation.Nullable;

public final class OnActivityResultEvent {
  private int requestCode;
  private int resultCode;
  @Nullable
  private Intent data;

  public OnActivityResultEvent(int requestCode, int resultCode, @Nullable Intent data) {
    this.requestCode = requestCode;
    this.resultCode = resultCode;
    this.data = data;
  }

  /**
   * Callers must check for null before reading extras.
   */
  @Nullable
  public final Intent getData() {
    return this.data;
  }

  public final int getRequestCode() {
    return this.requestCode;
  }

  public final int getResultCode() {
    return this.resultCode;
  }

  public final void setData(@Nullable Intent data) {
    this.data = data;
  }

  public final void setRequestCode(int requestCode) {
    this.requestCode = requestCode;
  }

  public final void setResultCode(int resultCode) {
    this.resultCode = resultCode;
  }
}
