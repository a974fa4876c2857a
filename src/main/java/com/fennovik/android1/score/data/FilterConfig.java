package com.fennovik.android1.score.data;

/**
 * A filter the filter screen offers as a tab (完整, 热门, 竞彩...), by id and name.
 */
public class FilterConfig {
    public int id;
    public String name;
    public int sort;
    public int type;

    public FilterConfig(int id, String name, int sort, int type) {
        this.id = id;
        this.name = name;
        this.sort = sort;
        this.type = type;
    }
}
