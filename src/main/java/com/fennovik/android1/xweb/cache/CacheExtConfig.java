package com.fennovik.android1.xweb.cache;

import java.util.HashSet;
import java.util.Set;

/**
 * Which file extensions the cache takes (isIncluded), which are always fetched through it with the cache
 * key header (isForced), and which it never takes (isExcluded).
 */
public class CacheExtConfig {

    private final Set<String> included = new HashSet<>();
    private final Set<String> forced = new HashSet<>();
    private final Set<String> excluded = new HashSet<>();

    public boolean isIncluded(String extension) {
        return included.isEmpty() || included.contains(extension);
    }

    public boolean isForced(String extension) {
        return forced.contains(extension);
    }

    public boolean isExcluded(String extension) {
        return excluded.contains(extension);
    }
}
