/*
 * Declares no fields or methods; an instance carries no data.
 */
package com.fennovik.android1.common.data.bean;

public class IntegralBalance {

}
