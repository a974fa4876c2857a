/*
 * Purse values that getConsumerPurseData parses: balance, password and wdThreshold. All are
 * strings with getters only, so callers parse any numbers themselves.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;

public class PurseData implements Serializable {
    private String balance;
    private String password;
    private String wdThreshold;

    public String getBalance() {
        return balance;
    }

    public String getPassword() {
        return password;
    }

    public String getWdThreshold() {
        return wdThreshold;
    }
}
