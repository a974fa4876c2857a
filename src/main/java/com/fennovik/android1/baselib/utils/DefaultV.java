package com.fennovik.android1.baselib.utils;

/**
 * The default values of common.utils.DefaultV, under the package most files import.
 */
public class DefaultV extends com.fennovik.android1.common.utils.DefaultV {
}
