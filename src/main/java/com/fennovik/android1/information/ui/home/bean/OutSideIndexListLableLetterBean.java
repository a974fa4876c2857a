package com.fennovik.android1.information.ui.home.bean;

import java.util.List;

/**
 * A group of labels under one title (letter) in the label picker.
 */
public class OutSideIndexListLableLetterBean {
    private String title;
    private List<IndexLableLetterBean> list;

    public String getTitle() {
        return title;
    }

    public List<IndexLableLetterBean> getList() {
        return list;
    }
}
