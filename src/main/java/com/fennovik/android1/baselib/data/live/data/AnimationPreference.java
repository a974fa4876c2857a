package com.fennovik.android1.baselib.data.live.data;

/**
 * A mutable name, id and show flag for one animation setting. The show flag defaults to false, so
 * a new preference is off until setShow(true) is called.
 */
public class AnimationPreference {
    private String name;
    private boolean show;
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
