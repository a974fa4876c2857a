package com.fennovik.android1.information;

public final class BuildConfig {

    public final static Boolean flagTrue = true;
    public final static Boolean flagFalse = false;
    public final static Integer versionCode = 1;
    public final static Boolean flagTrueAlias = flagTrue;
    public final static Boolean flagTrueAliasTwo = flagTrueAlias;
    public final static Integer versionNumber = 4;
    public final static Boolean flagTrueAliasThree = flagTrueAliasTwo;
    public final static Boolean flagTrueAliasFour = flagTrueAliasThree;
    public final static Boolean flagTrueAliasFive = flagTrueAliasFour;
    public final static Integer versionAlias = versionNumber;
    public final static Boolean flagTrueAliasSix = flagTrueAliasFive;
    public final static Boolean flagFalseAlias = flagFalse;
    public final static Boolean flagTrueAliasSeven = flagTrueAliasSix;
}
