/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.fennovik.android1.common.im.entity;

public class FootballStatisticsSoccer {

}
