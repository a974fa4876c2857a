package com.fennovik.android1.material.model.entity;

import java.io.Serializable;

/**
 * A prophecy shown by MultStateTabView: its state, the picked option and its odds.
 */
public class MultStateTabBean implements Serializable {

    private String prophecyResult;
    private String result;
    private String ptResult;
    private ProphecyOdsVOBean prophecyOdsVOBean;

    public String getProphecyResult() {
        return prophecyResult;
    }

    public String getResult() {
        return result;
    }

    public String getPtResult() {
        return ptResult;
    }

    public ProphecyOdsVOBean getProphecyOdsVOBean() {
        return prophecyOdsVOBean;
    }
}
