package com.fennovik.android1.baselib.api.data;

public class FootballPlayerAbility {
    public String att;
    public String tec;
    public String tac;
    public String def;
    public String cre;
    public String advantages;
    public String weaknesses;
    public String positions;
}
