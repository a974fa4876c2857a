package com.fennovik.android1.score.common.event;

/**
 * A filter page's selection changed: selected and unselected match counts, the filter type, the
 * filter id and the page that sent it.
 */
public class MatchFilterEvent {
    private final int selectedCount;
    private final int unselectedCount;
    private final int filterType;
    private final int filterId;
    private final int sourceHash;

    public MatchFilterEvent(int selectedCount, int unselectedCount, int filterType, int filterId, int sourceHash) {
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
