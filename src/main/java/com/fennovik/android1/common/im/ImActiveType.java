/*
 * A type code paired with its description, both exposed only through getters.
 */
package com.fennovik.android1.common.im;

public class ImActiveType {
    private String type;
    private String desc;

    public String getDesc() {
        return desc;
    }

    public String getType() {
        return type;
    }
}
