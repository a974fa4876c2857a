/*
 * Carries one item due for a pop-up animation: an untyped data payload, the time it should be
 * shown, and whether it is host-team data. The two-argument and no-argument constructors leave
 * isHost false.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.anima;

/**
 * 到了动画显示时机的对象
 */

public class PopAnimationBean {
    public Object data;
    /**
     * 什么时候显示
     */
    public long time;
    /**
     * 是否是主队的数据
     */
    public boolean isHost = false;

    @Override
    public String toString() {
        return "PopAnimationBean{" +
                "data=" + data +
                ", time=" + time +
                ", isHost=" + isHost +
                '}';
    }

    public PopAnimationBean(Object data, long time) {
        this.data = data;
        this.time = time;
    }

    public PopAnimationBean(Object data, long time, boolean isHost) {
        this.data = data;
        this.time = time;
        this.isHost = isHost;
    }

    public PopAnimationBean() {

    }
}
