package com.fennovik.android1.main.manager;

public class LiveBtManager {
}
