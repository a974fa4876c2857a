package com.fennovik.android1.material.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * What an author may ask for a material: the highest prices in 球钻 (qz) and 球票 (qp) and the
 * price choices offered.
 */
public class MaterialPublishRule implements Serializable {

    private String qzLimit;
    private String qpLimit;
    private List<QzEntity> qz;

    public String getQzLimit() {
        return qzLimit;
    }

    public String getQpLimit() {
        return qpLimit;
    }

    public List<QzEntity> getQz() {
        return qz;
    }

    /**
     * One price choice; enable false greys it out.
     */
    public static class QzEntity implements Serializable {
        private String price;
        private boolean enable;

        public String getPrice() {
            return price;
        }

        public boolean isEnable() {
            return enable;
        }
    }
}
