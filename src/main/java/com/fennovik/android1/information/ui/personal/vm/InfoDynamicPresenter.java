package com.fennovik.android1.information.ui.personal.vm;


public class InfoDynamicPresenter {
}
