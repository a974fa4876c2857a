package com.fennovik.android1.match.model.cs;

public class CsLogData {

    private int typeId;

    public int getTypeId() {
        return typeId;
    }
}
