/*
 * Declares no fields or methods, so instances carry no data of their own.
 */
package com.fennovik.android1.material.model.entity;

public class MaterialPublishMatchData {
}
