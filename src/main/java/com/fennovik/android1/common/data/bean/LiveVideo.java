package com.fennovik.android1.common.data.bean;

public class LiveVideo {
    public String Range;

    public static class OnDefinitionChangeListener {


    }

    public static class Definition {


    }
}
