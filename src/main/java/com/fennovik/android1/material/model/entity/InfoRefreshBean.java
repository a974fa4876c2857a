/*
 * Serializable state object with an update count, default 0, and a no-network flag, default false.
 * Both are set and read without checks.
 */
package com.fennovik.android1.material.model.entity;

import java.io.Serializable;

/**
 * @Des 刷新状态bean
 */
public class InfoRefreshBean implements Serializable {

    /**
     * 更新个数
     */
    private int updateNum;
    /**
     * 是否显示无网络
     */
    private boolean isNoNet;

    /**
     * The count is not range-checked, so zero or negative values pass through as given.
     */
    public int getUpdateNum() {
        return updateNum;
    }

    public boolean isNoNet() {
        return isNoNet;
    }

    public void setNoNet(boolean noNet) {
        isNoNet = noNet;
    }

    public void setUpdateNum(int updateNum) {
        this.updateNum = updateNum;
    }
}
