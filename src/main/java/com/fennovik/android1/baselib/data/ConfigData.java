/*
 * A single string configuration value, Serializable for Java serialization.
 */
package com.fennovik.android1.baselib.data;

import java.io.Serializable;

public class ConfigData implements Serializable {
    public String value;
}
