/*
 * One past result of an expert, kept as the raw prophecyResult string.
 */
package com.fennovik.android1.material.model.entity;

import java.io.Serializable;

/**
 * One recent result of an expert.
 */
public class MaterialTrend implements Serializable {

    private String id;
    private String prophecyResult;

    public String getId() {
        return id;
    }

    public String getProphecyResult() {
        return prophecyResult;
    }
}
