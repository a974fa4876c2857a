/*
 * Wraps one list of OddInfoBean so it can be read or replaced as a unit.
 */
package com.fennovik.android1.material.model.entity;

import java.util.List;

/**
 * @Des 赔率的返回
 */
public class GetOds {

    private List<OddInfoBean> ods;


    public List<OddInfoBean> getOds() {
        return ods;
    }

    public void setOds(List<OddInfoBean> ods) {
        this.ods = ods;
    }
}
