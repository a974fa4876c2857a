package com.fennovik.android1.information.ui.detail;


public class NewsVideoDetailActivity extends NewsTextDetailActivity {
}
