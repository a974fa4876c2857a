/*
 * Holds one empty presenter interface for the praise feature.
 */
package com.fennovik.android1.information.ui.home.vm;

public class InfoPraiseContract {
    public interface IInfoPraisePresenter{
    }
}
