/*
 * An empty parameter type; Gson turns an instance into {} for LiveLauncher.startMatchLive.
 */
package com.fennovik.android1.launcher.entity;

public class MatchLiveParams {

}
