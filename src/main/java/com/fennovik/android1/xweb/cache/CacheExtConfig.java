package com.fennovik.android1.xweb.cache;

import java.util.HashSet;
import java.util.Set;

/**
 * Which file extensions the cache takes (a), which are always fetched through it with the cache
 * key header (b), and which it never takes (c).
 */
public class CacheExtConfig {

    private final Set<String> included = new HashSet<>();
    private final Set<String> forced = new HashSet<>();
    private final Set<String> excluded = new HashSet<>();

    public boolean a(String extension) {
        return included.isEmpty() || included.contains(extension);
    }

    public boolean b(String extension) {
        return forced.contains(extension);
    }

    public boolean c(String extension) {
        return excluded.contains(extension);
    }
}
