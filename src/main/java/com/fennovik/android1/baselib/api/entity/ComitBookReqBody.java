/*
 * Wraps a list of ComitBookBean entries as one request body, and the list is stored and returned
 * as the same reference.
 */
package com.fennovik.android1.baselib.api.entity;

import java.util.List;

public class ComitBookReqBody {
    private List<ComitBookBean> comitBookList;

    public List<ComitBookBean> getComitBookList() {
        return comitBookList;
    }

    public void setComitBookList(List<ComitBookBean> comitBookList) {
        this.comitBookList = comitBookList;
    }
}
