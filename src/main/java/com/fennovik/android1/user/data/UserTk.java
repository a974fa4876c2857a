/*
 * Serializable holder for a single string token, with a getter and no setter.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;

public class UserTk implements Serializable {
    private String registTk;

    public String getRegistTk() {
        return registTk;
    }
}
