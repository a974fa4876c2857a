package com.fennovik.android1.score.component.widget.sideBar;

public class SideIndexBar {
}
