/*
 * Read-only event describing a filter state change: a key, refresh type, filter id, size and
 * selected flag, with getters and no setters. toString labels the key as "id" and the refresh type
 * as "isRefreshType".
 */
package com.fennovik.android1.score.common.event;

/**
 * 过滤状态变更。
 */
public class MatchFilterSingleEvent {
    //标记id
    private String key;
    //刷新方式
    private int refreshType;
    private int   filterId;

    private int size;
    private boolean selected;

    /**
     * The code argument is stored as filterId.
     */
    public MatchFilterSingleEvent(String key, int refreshType, int code, int size, boolean selected) {
        this.key = key;
        this.refreshType = refreshType;
        this.filterId = code;
        this.size = size;
        this.selected = selected;
    }

    public int getFilterId() {
        return filterId;
    }

    public String getKey() {
        return key;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public int getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public String toString() {
        return "MatchFilterSingleEvent{" +
                "id='" + key + '\'' +
                ", isRefreshType=" + refreshType +
                ", fitlerId=" + filterId +
                ", size=" + size +
                ", isSelected=" + selected +
                '}';
    }

    /**
     * Leaves filterId at its default of 0, so getFilterId returns 0 for events built this way.
     */
    public MatchFilterSingleEvent(String key, int refreshType, int size, boolean selected) {
        this.key = key;
        this.refreshType = refreshType;
        this.size = size;
        this.selected = selected;
    }
}
