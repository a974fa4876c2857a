package com.fennovik.android1.material.model.entity;

import java.io.Serializable;

/**
 * A material already published on a match.
 */
public class ProBean implements Serializable {
}
