package com.fennovik.android1.common.data.bean;

/**
 * What a text checked by the server's content inspection belongs to.
 */
public class InspectionType {
    public static final String CMS_POST = "cms_post";
    public static final String HEADLINE_POST = "headline_post";
    public static final String MATERIAL_COMMENT = "material_comment";
}
