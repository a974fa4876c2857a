/*
 * Holds a single rongToken string, readable through its getter.
 */
package com.fennovik.android1.common.data.bean;

public class UserAuth {
    private String rongToken;

    public String getRongToken() {
        return rongToken;
    }
}
