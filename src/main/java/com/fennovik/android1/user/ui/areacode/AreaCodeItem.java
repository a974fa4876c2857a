/*
 * Pairs one area entry with the index letter computed for it and a flag telling whether it starts
 * a new letter group.
 */
package com.fennovik.android1.user.ui.areacode;

import com.fennovik.android1.baselib.data.UserAreaNo;

public class AreaCodeItem extends Item<UserAreaNo> {
    private String letter;
    private boolean firstInGroup;

    AreaCodeItem(UserAreaNo data, String letter, boolean firstInGroup) {
        super(data);
        this.letter = letter;
        this.firstInGroup = firstInGroup;
    }

    public String getLetter() {
        return letter;
    }
}
