/*
 * Declares an abstract AnalysisStrategy subtype that adds no members.
 */
package com.fennovik.android1.score.ui.detail.adapter;

public abstract class FeatureStrategy extends AnalysisStrategy {
}
