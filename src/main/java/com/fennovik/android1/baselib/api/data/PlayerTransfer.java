/*
 * Groups a team's transfers into an in list and an out list, both made of PlayerTransferIn rows,
 * with a fee total and its unit for each side.
 */
package com.fennovik.android1.baselib.api.data;

import java.util.ArrayList;
import java.util.List;

public class PlayerTransfer {
    /**
     * Both lists start empty rather than null, so a fresh instance can be iterated at once;
     * passing null to setInList or setOutList undoes that.
     */
    private List<PlayerTransferIn> inList = new ArrayList<>();
    private List<PlayerTransferIn> outList = new ArrayList<>();
    /**
     * Boxed Double, so a missing fee stays null; unboxing it to double without a check throws
     * NullPointerException.
     */
    private Double inTransferFee;
    private String inTransferFeeUnit;
    private Double outTransferFee;
    private String outTransferFeeUnit;

    /**
     * Returns the stored list itself, so edits by the caller change this object.
     */
    public List<PlayerTransferIn> getInList() {
        return inList;
    }

    public void setInList(List<PlayerTransferIn> inList) {
        this.inList = inList;
    }

    public List<PlayerTransferIn> getOutList() {
        return outList;
    }

    public void setOutList(List<PlayerTransferIn> outList) {
        this.outList = outList;
    }

    public Double getInTransferFee() {
        return inTransferFee;
    }

    public void setInTransferFee(Double inTransferFee) {
        this.inTransferFee = inTransferFee;
    }

    public String getInTransferFeeUnit() {
        return inTransferFeeUnit;
    }

    public void setInTransferFeeUnit(String inTransferFeeUnit) {
        this.inTransferFeeUnit = inTransferFeeUnit;
    }

    public Double getOutTransferFee() {
        return outTransferFee;
    }

    public void setOutTransferFee(Double outTransferFee) {
        this.outTransferFee = outTransferFee;
    }

    public String getOutTransferFeeUnit() {
        return outTransferFeeUnit;
    }

    public void setOutTransferFeeUnit(String outTransferFeeUnit) {
        this.outTransferFeeUnit = outTransferFeeUnit;
    }
}
