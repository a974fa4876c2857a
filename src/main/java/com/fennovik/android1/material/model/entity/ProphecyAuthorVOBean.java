package com.fennovik.android1.material.model.entity;

import java.io.Serializable;

/**
 * The author of a material detail.
 */
public class ProphecyAuthorVOBean implements Serializable {
}
