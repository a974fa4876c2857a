/*
 * Holds a single remaining-amount value as a String, with no setter.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;

public class WdData implements Serializable {
    private String leftAmount;

    public String getLeftAmount() {
        return leftAmount;
    }
}
