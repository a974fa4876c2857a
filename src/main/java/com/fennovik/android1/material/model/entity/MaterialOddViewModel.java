/*
 * Backs one selectable odds option: its position, a title, a value, and flags for whether it can
 * be tapped, is selected and is shown. The constructor sets all six, and setters can change them
 * later. Title and value are read through DefaultV.ofString, and getPtsResult turns the position
 * into an outcome label.
 */
package com.fennovik.android1.material.model.entity;

import com.fennovik.android1.baselib.utils.DefaultV;

/**
 * 发布资料赔率控件
 */

public class MaterialOddViewModel {

    private int index;
    private String title;
    private String value;

    private boolean canSelect;//是否可以点击选择
    private boolean selected;//是否选中
    private boolean isShow;//是否展示控件

    /**
     * @param index     序号
     * @param title     标题
     * @param value     赔率 盘口
     * @param canSelect 是否可以点击选择
     * @param selected  是否选中
     * @param show      是否展示
     */
    public MaterialOddViewModel(int index, String title, String value, boolean canSelect, boolean selected, boolean show) {
        this.index = index;
        this.title = title;
        this.value = value;
        this.canSelect = canSelect;
        this.selected = selected;
        isShow = show;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Picks the label from index alone: 0 gives 胜, 1 gives 平 and 2 gives 负. Any other index, such
     * as -1 or 3, matches no branch and returns the initial empty string.
     */
    public String getPtsResult(String playType) {
        String ptsResult = "";
        if (index == 0) {
            ptsResult = "胜";
        } else if (1 == index) {
            ptsResult = "平";
        } else if (2 == index) {
            ptsResult = "负";
        }
        return ptsResult;
    }

    public String getTitle() {
        return DefaultV.ofString(title);
    }

    public String getValue() {
        return DefaultV.ofString(value);
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
