package com.fennovik.android1.utils;

import android.util.SparseArray;

import com.fennovik.android1.common.utils.SpUtil;

/**
 * Remembers the tab or date chosen on each level of the home pages (level 2 sport, 3 sub tab, 4
 * date). A value marked to keep is also stored, so it survives a restart; clear forgets the ones in
 * memory.
 */
public class TagIndexManager {

    private static final TagIndexManager INSTANCE = new TagIndexManager();
    private final SparseArray<String> values = new SparseArray<>();

    public static TagIndexManager getInstance() {
        return INSTANCE;
    }

    public synchronized void put(int level, String value, boolean keep) {
        values.put(level, value);
        if (keep) {
            SpUtil.putString("TAG_INDEX_" + level, value);
        }
    }

    public synchronized String get(int level) {
        String value = values.get(level);
        return value != null ? value : SpUtil.getString("TAG_INDEX_" + level);
    }

    public void saveIndex(int level, String value, boolean keep) {
        put(level, value, keep);
    }

    public void updateTag(int level, String value, boolean keep) {
        put(level, value, keep);
    }

    public void updateTagIndex(int level, String value, boolean keep) {
        put(level, value, keep);
    }

    public void setTagIndex(int level, String value, boolean keep) {
        put(level, value, keep);
    }

    public void setSelectedTab(int level, String value, boolean keep) {
        put(level, value, keep);
    }

    public String loadIndex(int level) {
        return get(level);
    }

    public String getIndex(int level) {
        return get(level);
    }

    public String getSelectedTab(int level) {
        return get(level);
    }

    public synchronized void clear() {
        values.clear();
    }
}
