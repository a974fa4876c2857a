/*
 * Empty class with no members, state or behavior.
 */
package com.fennovik.android1.information.help;

public class Helper {
}
