package com.fennovik.android1.common.baseapp;

/**
 * This class has no members.
 */
public class AppConfig {

}
