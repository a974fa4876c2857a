/*
 * An area entry with zhName and an int stateCode; read-only and Serializable.
 */
package com.fennovik.android1.baselib.data;

import java.io.Serializable;

public class UserAreaNo implements Serializable {
    private String zhName;
    private int stateCode;

    public String getZhName() {
        return zhName;
    }

    public int getStateCode() {
        return stateCode;
    }
}
