package com.fennovik.android1.score.data;

/**
 * A filter the filter screen offers as a tab (完整, 热门, 竞彩...), by id and name.
 */
public class FilterConfig {
    public int id;
    public String name;
}
