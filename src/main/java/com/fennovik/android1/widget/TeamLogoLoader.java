package com.fennovik.android1.widget;


public class TeamLogoLoader {
}
