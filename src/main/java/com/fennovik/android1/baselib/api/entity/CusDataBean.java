/*
 * Describes one list entry with a name, head letter, district, main org, book id and sort number,
 * plus top, default, selected, last and ban flags. addTime, ban, headLetter, last and selected
 * have setters and can change after the data arrives, while the rest are read-only here.
 */
package com.fennovik.android1.baselib.api.entity;

public class CusDataBean {
    private String district;
    /**
     * topTime and addTime are longs that default to 0 when absent.
     */
    private long topTime;
    private boolean top;
    private int isDefault;
    private String bookId;
    private String headLetter;
    private String cnName;
    /**
     * selected, last and ban are plain booleans defaulting to false, and nothing here keeps them
     * in step with each other.
     */
    private boolean selected;
    private long addTime;
    private boolean ban;
    private int sortNum;
    private boolean last;
    private String mainOrg;

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public boolean isBan() {
        return ban;
    }

    public void setBan(boolean ban) {
        this.ban = ban;
    }

    public String getBookId() {
        return bookId;
    }

    public String getCnName() {
        return cnName;
    }

    public String getDistrict() {
        return district;
    }

    public String getHeadLetter() {
        return headLetter;
    }

    public void setHeadLetter(String headLetter) {
        this.headLetter = headLetter;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public String getMainOrg() {
        return mainOrg;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSortNum() {
        return sortNum;
    }

    public boolean isTop() {
        return top;
    }

    public long getTopTime() {
        return topTime;
    }
}
