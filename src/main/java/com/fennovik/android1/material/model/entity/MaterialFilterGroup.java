/*
 * Holds four lists of filters under the names all, five, hot and jc. Each getter passes its list
 * through DefaultV.ofList, and each setter keeps the caller's list by reference, so later changes
 * to that list show through here.
 */
package com.fennovik.android1.material.model.entity;

import com.fennovik.android1.baselib.utils.DefaultV;

import java.util.List;

public class MaterialFilterGroup {

    private List<MaterialFilter> all;
    private List<MaterialFilter> five;
    private List<MaterialFilter> hot;
    private List<MaterialFilter> jc;

    public List<MaterialFilter> getAll() {
        return DefaultV.ofList(all);
    }

    public List<MaterialFilter> getFive() {
        return DefaultV.ofList(five);
    }

    public List<MaterialFilter> getHot() {
        return DefaultV.ofList(hot);
    }

    public List<MaterialFilter> getJc() {
        return DefaultV.ofList(jc);
    }

    public void setAll(List<MaterialFilter> all) {
        this.all = all;
    }

    public void setFive(List<MaterialFilter> five) {
        this.five = five;
    }

    public void setHot(List<MaterialFilter> hot) {
        this.hot = hot;
    }

    public void setJc(List<MaterialFilter> jc) {
        this.jc = jc;
    }
}
