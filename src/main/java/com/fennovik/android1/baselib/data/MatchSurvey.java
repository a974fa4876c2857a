/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.fennovik.android1.baselib.data;

public class MatchSurvey {

}
