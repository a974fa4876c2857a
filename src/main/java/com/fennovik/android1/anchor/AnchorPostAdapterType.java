/*
 * Source-only annotation grouping item-type ints; AnchorRecordBean reports TYPE_ANCHORID_RECORD
 * (1).
 */
package com.fennovik.android1.anchor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AnchorPostAdapterType {
    int TYPE_ANCHORID_RECORD = 1;
    int TYPE_CONTENT_POST = 2;
}
