/*
 * Basic registration data for a push key: target class, name and type. Each setter returns this so
 * calls can be chained.
 */
package com.fennovik.android1.common.im.parser;

public class Config {

    private Class<?> clazz;
    private String name;
    private int type;

    public Config() {
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public Config setClazz(Class<?> clazz) {
        this.clazz = clazz;
        return this;
    }

    public Config setName(String name) {
        this.name = name;
        return this;
    }

    public Config setType(int type) {
        this.type = type;
        return this;
    }

}
