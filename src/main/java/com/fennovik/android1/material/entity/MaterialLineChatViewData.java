package com.fennovik.android1.material.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The points of the line chart of an expert's rates ("win" hit rate or "RES" response rate).
 */
public class MaterialLineChatViewData implements Serializable {

    private String type;
    private List<Float> values;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Float> getValues() {
        return values;
    }
}
