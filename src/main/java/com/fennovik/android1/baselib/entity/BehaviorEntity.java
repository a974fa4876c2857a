package com.fennovik.android1.baselib.entity;

public class BehaviorEntity {
    private String userId;
    private String reservedField1;

    public void setReservedField1(String reservedField1) {
        this.reservedField1 = reservedField1;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
