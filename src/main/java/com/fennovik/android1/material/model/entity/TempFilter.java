/*
 * A plain holder of seven string fields, each with a setter. Every getter except getCnAlias passes
 * its stored field through DefaultV.orDefault before returning it, so callers read those six
 * values through that fallback rather than as raw fields.
 */
package com.fennovik.android1.material.model.entity;

import com.fennovik.android1.baselib.utils.DefaultV;

public class TempFilter {
    private String cnAlias;
    private String headLetter;
    private String id;
    private String isFive;
    private String isHot;
    private String isJc;
    private String matchCount;

    /**
     * The only getter that skips DefaultV.orDefault, so it returns the field exactly as set,
     * including null when setCnAlias was never called.
     */
    public String getCnAlias() {
        return this.cnAlias;
    }

    public void setCnAlias(String cnAlias) {
        this.cnAlias = cnAlias;
    }

    public String getHeadLetter() {
        return DefaultV.orDefault(this.headLetter);
    }

    public void setHeadLetter(String headLetter) {
        this.headLetter = headLetter;
    }

    public String getId() {
        return DefaultV.orDefault(this.id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsFive() {
        return DefaultV.orDefault(this.isFive);
    }

    public void setIsFive(String isFive) {
        this.isFive = isFive;
    }

    public String getIsHot() {
        return DefaultV.orDefault(this.isHot);
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public String getIsJc() {
        return DefaultV.orDefault(this.isJc);
    }

    public void setIsJc(String isJc) {
        this.isJc = isJc;
    }

    public String getMatchCount() {
        return DefaultV.orDefault(this.matchCount);
    }

    public void setMatchCount(String matchCount) {
        this.matchCount = matchCount;
    }
}
