/*
 * Describes one two-sided comparison bar. Each side has a label, a percent and a start and end
 * colour, and there is a center label with its own selection text and number. Three flags control
 * the arrow, the center selection and whether values show. Every field has only a getter and
 * nothing here assigns one, so the values come in from outside the class and are read unchanged.
 */
package com.fennovik.android1.match.model;

public class HistoryPercent {

    private String center;
    private String centerSelectNum;
    private String centerSelectStr;
    private boolean hideArrow;
    private String left;
    private String leftEndColor;
    /**
     * Percents are kept as text, as are the colours; nothing here parses or checks them, so any
     * format they use passes straight through to the reader.
     */
    private String leftPercent;
    private String leftStartColor;
    private String right;
    private String rightEndColor;
    private String rightPercent;
    private String rightStartColor;
    private boolean showCenterSelect;
    private boolean showValue;

    public String getCenter() {
        return center;
    }

    public String getCenterSelectNum() {
        return centerSelectNum;
    }

    public String getCenterSelectStr() {
        return centerSelectStr;
    }

    public boolean isHideArrow() {
        return hideArrow;
    }

    public String getLeft() {
        return left;
    }

    public String getLeftEndColor() {
        return leftEndColor;
    }

    public String getLeftPercent() {
        return leftPercent;
    }

    public String getLeftStartColor() {
        return leftStartColor;
    }

    public String getRight() {
        return right;
    }

    public String getRightEndColor() {
        return rightEndColor;
    }

    public String getRightPercent() {
        return rightPercent;
    }

    public String getRightStartColor() {
        return rightStartColor;
    }

    public boolean isShowCenterSelect() {
        return showCenterSelect;
    }

    public boolean isShowValue() {
        return showValue;
    }
}
