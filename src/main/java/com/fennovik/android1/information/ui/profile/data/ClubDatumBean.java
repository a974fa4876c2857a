/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.fennovik.android1.information.ui.profile.data;

public class ClubDatumBean {
}
