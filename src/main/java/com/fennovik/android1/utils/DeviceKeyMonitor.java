package com.fennovik.android1.utils;

public interface DeviceKeyMonitor {
}
