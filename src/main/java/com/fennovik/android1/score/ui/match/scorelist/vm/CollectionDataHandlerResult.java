/*
 * Pairs multi-type adapter items with a list of match ids; both fields start null.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class CollectionDataHandlerResult {
    public List<MultiItemEntity> items;
    public ArrayList<Integer> matchIds;
}
