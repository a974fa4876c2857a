package com.fennovik.android1.skin;

/**
 * How the skin follows day and night: always day, always night, or as the system is set.
 */
public enum SkinModeType {
    DAY, NIGHT, SYSTEM
}
