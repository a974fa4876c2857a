/*
 * Groups the match, prophecy author and prophecy beans into one Serializable object; the getters
 * return the stored references raw, so each is null until its setter runs.
 */
package com.fennovik.android1.material.model.entity;

import java.io.Serializable;

public class MaterialDetailResBean implements Serializable {


    /**
     * Java serialization of this object also writes these three fields, so it throws
     * NotSerializableException if any non-null one has a type that is not Serializable.
     */
    private MatchVOBean match;
    private ProphecyAuthorVOBean prophecyAuthorVO;
    private ProphecyVOBean prophecyVO;

    public MatchVOBean getMatch() {
        return match;
    }

    public ProphecyAuthorVOBean getProphecyAuthorVO() {
        return prophecyAuthorVO;
    }

    public ProphecyVOBean getProphecyVO() {
        return prophecyVO;
    }

    public void setMatch(MatchVOBean match) {
        this.match = match;
    }

    public void setProphecyAuthorVO(ProphecyAuthorVOBean prophecyAuthorVO) {
        this.prophecyAuthorVO = prophecyAuthorVO;
    }

    public void setProphecyVO(ProphecyVOBean prophecyVO) {
        this.prophecyVO = prophecyVO;
    }

}
