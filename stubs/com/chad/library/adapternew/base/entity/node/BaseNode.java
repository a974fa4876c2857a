// Stand-in for the BaseRecyclerViewAdapterHelper 3.x copy BaseNode: a tree node of a
// BaseNodeAdapter list; getChildNode() gives its children (or null).
package com.chad.library.adapternew.base.entity.node;

import java.util.List;

public abstract class BaseNode {
    public abstract List<BaseNode> getChildNode();
}
