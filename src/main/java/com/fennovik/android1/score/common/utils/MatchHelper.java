package com.fennovik.android1.score.common.utils;

import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.score.utils.Constants;

/**
 * Score settings that hold for every sport.
 */
public class MatchHelper {

    /** The names' language (1 简体, 2 繁体, 3 English) for all the score lists. */
    public static void setLanguage(int language) {
        SpUtil.putInt("f_language", language);
        SpUtil.putInt("b_language_basket", language);
        SpUtil.putInt("t_language_tenis", language);
        SpUtil.putInt("base_t_language_Base", language);
        Constants.ScoreSetConstant.Companion.setLanguage(language);
        Constants.ScoreBasketballSet.Companion.setLanguage(language);
        Constants.ScoreTennisballSet.Companion.setLanguage(language);
        Constants.ScoreBaseballSet.Companion.setLanguage(language);
    }
}
