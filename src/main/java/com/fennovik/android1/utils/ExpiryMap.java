package com.fennovik.android1.utils;

public class ExpiryMap<K, V> {
}
