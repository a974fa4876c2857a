/*
 * Declares an empty data class with no fields, constructors or methods.
 */
package com.fennovik.android1.score.data;

public class FileDataBean {
}
