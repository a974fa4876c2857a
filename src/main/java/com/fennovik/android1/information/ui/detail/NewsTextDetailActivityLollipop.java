package com.fennovik.android1.information.ui.detail;


public class NewsTextDetailActivityLollipop extends NewsTextDetailActivity {
}
