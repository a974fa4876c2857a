package com.fennovik.android1.skin;

import com.github.zalsabex.support.SkinCompatManager;

/**
 * Loader of the skins downloaded from the server: a skin loaded with this strategy is named by the
 * path of its file.
 */
public class CustomSDCardLoader implements SkinCompatManager.SkinLoaderStrategy {

    public static final int SKIN_LOADER_STRATEGY_SDCARD = 2;

    @Override
    public int getType() {
        return SKIN_LOADER_STRATEGY_SDCARD;
    }
}
