/*
 * Groups two empty interfaces for an info view and presenter.
 */
package com.fennovik.android1.information.ui.home.vm;

public class InfoContract {
    public interface IInfoView{

    }
    public interface IInfoPresenter{

    }
}
