/*
 * Wraps the specials list as one LevelComparable row, with the list stored by reference through
 * its setter.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

import com.fennovik.android1.common.data.bean.LevelComparable;

import java.util.List;

/** The specials row of the live home head (item type 2). */
public class AnchorSpecialGroup extends LevelComparable {
    private List<AnchorSpecial> specials;

    /**
     * Fixed at 2, which sets this row apart from the banner row's 1.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    public List<AnchorSpecial> getSpecials() {
        return specials;
    }

    public void setSpecials(List<AnchorSpecial> specials) {
        this.specials = specials;
    }
}
