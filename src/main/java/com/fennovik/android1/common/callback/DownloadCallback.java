/*
 * Declares an empty generic public interface with no methods.
 */
package com.fennovik.android1.common.callback;

public interface DownloadCallback<T> {
}
