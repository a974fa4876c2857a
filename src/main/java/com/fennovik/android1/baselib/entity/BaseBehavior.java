package com.fennovik.android1.baselib.entity;

public class BaseBehavior {
    public String BehaviorType;
    private String upStr;
    private String bevaviorTypeName;

    public String getBevaviorTypeName() {
        return bevaviorTypeName;
    }

    public String getUpStr() {
        return upStr;
    }
}
