package com.fennovik.android1.score.common.event;

/**
 * A filter page's selection changed: selected and unselected match counts, the filter id, the
 * filter type the screen compares with its current page's and the page that sent it.
 */
public class MatchFilterEvent {
    private final int selectedCount;
    private final int unselectedCount;
    private final int filterType;
    private final int filterId;
    private final int sourceHash;

    public MatchFilterEvent(int selectedCount, int unselectedCount, int filterId, int filterType, int sourceHash) {
        this.selectedCount = selectedCount;
        this.unselectedCount = unselectedCount;
        this.filterType = filterType;
        this.filterId = filterId;
        this.sourceHash = sourceHash;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public int getUnselectedCount() {
        return unselectedCount;
    }

    public int getFilterType() {
        return filterType;
    }

    public int getFilterId() {
        return filterId;
    }

    public int getSourceHash() {
        return sourceHash;
    }
}
