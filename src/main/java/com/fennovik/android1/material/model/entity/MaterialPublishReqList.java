/*
 * Wraps a list of flat per-match MaterialPublishReq objects; the list is stored and returned by
 * reference and is null until set.
 */
package com.fennovik.android1.material.model.entity;

import java.util.List;

/**
 * 发布资料List Model
 */

public class MaterialPublishReqList {

    private List<MaterialPublishReq> prophecyRequestList;

    public List<MaterialPublishReq> getProphecyRequestList() {
        return prophecyRequestList;
    }

    public void setProphecyRequestList(List<MaterialPublishReq> prophecyRequestList) {
        this.prophecyRequestList = prophecyRequestList;
    }
}
