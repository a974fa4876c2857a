/*
 * Carries a single publish flag, false by default, and is Serializable so it can go through Java
 * serialization.
 */
package com.fennovik.android1.material.model.entity;

import java.io.Serializable;

public class MaterialMatchSelectParams implements Serializable {

    private boolean isPublish;

    public boolean isPublish() {
        return isPublish;
    }

    public void setPublish(boolean publish) {
        isPublish = publish;
    }
}
