package com.fennovik.android1.score.databinding;

public class FragmentBasketballRankBinding {
}
