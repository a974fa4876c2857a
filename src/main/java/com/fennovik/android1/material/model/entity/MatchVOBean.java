package com.fennovik.android1.material.model.entity;

import java.io.Serializable;

/**
 * The match of a material detail.
 */
public class MatchVOBean implements Serializable {
}
