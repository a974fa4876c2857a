/*
 * Empty base type that bounds the Bean parameter of ItemTemplateVM and ItemTemplateActivity.
 */
package com.fennovik.android1.common.base.template;

public class TemplateBean {

}
