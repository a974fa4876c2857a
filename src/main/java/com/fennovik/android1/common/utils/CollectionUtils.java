package com.fennovik.android1.common.utils;

import java.util.Collection;

/**
 * 集合工具类
 */
public class CollectionUtils {
    
    /**
     * 判断集合是否为空
     * 
     * @param collection 集合对象
     * @return true表示集合为空，false表示集合不为空
     */
    public static boolean isEmpty(Collection<?> collection) {
        // A null collection counts as empty, so callers need no separate null check.
        return collection == null || collection.isEmpty();
    }
}
