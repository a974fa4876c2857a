/*
 * Carries one public, mutable type string given at construction.
 */
package com.fennovik.android1.baselib.entity;

public class TaskIntegralEvent {
    public String type;

    public TaskIntegralEvent(String type) {
        this.type = type;
    }
}
