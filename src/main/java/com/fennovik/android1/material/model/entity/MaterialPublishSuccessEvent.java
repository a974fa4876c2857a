package com.fennovik.android1.material.model.entity;

/**
 * Posted on KEY_MATERIAL_PUBLISH_SUCCESS when a material has been published.
 */
public class MaterialPublishSuccessEvent {
}
