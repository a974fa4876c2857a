// Stand-in for the BaseRecyclerViewAdapterHelper 3.x copy MultiItemEntity: an item that names its
// view type.
package com.chad.library.adapternew.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
