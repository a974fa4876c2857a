package com.fennovik.android1.information.ui.home.bean;

/**
 * A label of the label picker: its name, icon and whether it is picked.
 */
public class IndexLableLetterBean {
    private String lable;
    private String picUrl;
    private boolean check;

    public String getLable() {
        return lable;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public boolean isCheck() {
        return check;
    }
}
