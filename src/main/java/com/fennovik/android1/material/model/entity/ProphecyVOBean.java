package com.fennovik.android1.material.model.entity;

import java.io.Serializable;

/**
 * The material of a material detail.
 */
public class ProphecyVOBean implements Serializable {
}
