/*
 * Serializable flag object whose one boolean defaults to false until setFinishMatch is called.
 */
package com.fennovik.android1.material.model.entity;

import java.io.Serializable;

/**
 * @Des 监听完成赛程的状态
 */
public class FinishMatchEvent implements Serializable {

    /**
     * 是否是完成赛程
     */
    private boolean isFinishMatch;

    public boolean isFinishMatch() {
        return isFinishMatch;
    }

    public void setFinishMatch(boolean finishMatch) {
        isFinishMatch = finishMatch;
    }
}
