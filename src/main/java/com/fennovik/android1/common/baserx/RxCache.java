package com.fennovik.android1.common.baserx;

/**
 * Declares no members; the cache read and write steps live in RxCache$1 and RxCache$2.
 */
public class RxCache {
}
