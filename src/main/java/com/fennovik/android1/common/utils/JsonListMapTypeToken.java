package com.fennovik.android1.common.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * json数据为json数组类型，需要使用TypeToken获取对应的type,用于json转换用
 */
class JsonListMapTypeToken extends TypeToken<List<Map<String, Object>>> {
}
