/*
 * Holds a private static array of five device model strings and declares no methods.
 */
package com.fennovik.android1.common.utils;

public class DeviceCompatibleUtil {
    private static String[] modelNames = {"AL10", "PBEM00", "X21A", "AL00", "GM1900"};

}
