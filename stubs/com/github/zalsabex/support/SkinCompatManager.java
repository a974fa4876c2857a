// Stand-in for skin-support's (renamed package) SkinCompatManager, plain: it keeps the registered
// view inflaters and loader strategies and the chosen skin name; SkinCompatResources reads that
// name to pick "<resource>_<skin>" resources of the app when they exist. No views are swapped.
// Obfuscated names the app calls: B(app) = init, i(inflater) = addInflater, j(strategy) =
// addStrategy, x() = loadSkin() (the saved skin).
package com.github.zalsabex.support;

import android.content.Context;

import com.github.zalsabex.support.app.SkinLayoutInflater;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.utils.SkinPreference;

import java.util.ArrayList;
import java.util.List;

public class SkinCompatManager {

    /** Skins whose resources are inside the app, named "<resource>_<skin>". */
    public static final int SKIN_LOADER_STRATEGY_BUILD_IN = 1;

    private static SkinCompatManager sInstance;

    private final Context mAppContext;
    private final List<SkinLayoutInflater> mInflaters = new ArrayList<>();
    private final List<SkinLoaderStrategy> mStrategies = new ArrayList<>();

    /** A source of skins; the app registers its own. */
    public interface SkinLoaderStrategy {
        int getType();
    }

    private SkinCompatManager(Context context) {
        mAppContext = context.getApplicationContext();
        SkinPreference.init(mAppContext);
    }

    public static SkinCompatManager B(Context context) {
        if (sInstance == null) {
            sInstance = new SkinCompatManager(context);
        }
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    public Context getContext() {
        return mAppContext;
    }

    public SkinCompatManager i(SkinLayoutInflater inflater) {
        mInflaters.add(inflater);
        return this;
    }

    public List<SkinLayoutInflater> getInflaters() {
        return mInflaters;
    }

    public SkinCompatManager j(SkinLoaderStrategy strategy) {
        mStrategies.add(strategy);
        return this;
    }

    /** Applies the skin saved by the last loadSkin. */
    public void x() {
        SkinCompatResources.getInstance().setSkinName(SkinPreference.b().g());
    }

    public void loadSkin(String skinName, int strategy) {
        SkinPreference.b().setSkin(skinName, strategy);
        SkinCompatResources.getInstance().setSkinName(skinName);
    }

    public void restoreDefaultTheme() {
        loadSkin("", -1);
    }

    public String getCurSkinName() {
        return SkinPreference.b().g();
    }
}
