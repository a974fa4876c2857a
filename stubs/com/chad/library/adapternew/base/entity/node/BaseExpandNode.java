// Stand-in for the BaseRecyclerViewAdapterHelper 3.x copy BaseExpandNode: a node whose children
// are listed only while it is expanded.
package com.chad.library.adapternew.base.entity.node;

public abstract class BaseExpandNode extends BaseNode {

    private boolean isExpanded = true;

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}
