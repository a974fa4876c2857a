/*
 * Holds one room's gray switch value; it is set only by the constructor and read afterwards.
 */
package com.fennovik.android1.common.im;

public class GrayRoomSetting {
    private String graySwitch;

    public GrayRoomSetting(String graySwitch) {
        this.graySwitch = graySwitch;
    }

    public String getGraySwitch() {
        return graySwitch;
    }
}
