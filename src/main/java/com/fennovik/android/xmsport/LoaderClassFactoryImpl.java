/*
 * Maps each screen the shared modules ask for to a concrete activity of this app and returns the
 * activity's class name as a string. Callers that hold only a LoaderClassFactory can reach these
 * activities by name without depending on their classes. JgtyApp creates one instance lazily in
 * getLoaderClassFactory.
 */
package com.fennovik.android.xmsport;

import com.fennovik.android.xmsport.ui.main.JgtyMainActivity;
import com.fennovik.android1.common.baseapp.LoaderClassFactory;
import com.fennovik.android1.information.ui.detail.NewsTextDetailActivity;
import com.fennovik.android1.information.ui.detail.NewsTextDetailActivityLollipop;
import com.fennovik.android1.information.ui.detail.NewsVideoDetailActivity;
import com.fennovik.android1.main.liveroom.activity.JgtyStreamActivity;
import com.fennovik.android1.match.ui.activity.CsDetailESportsActivity;
import com.fennovik.android1.match.ui.activity.DotaDetailESportsActivity;
import com.fennovik.android1.match.ui.activity.KogDetailESportsActivity;
import com.fennovik.android1.match.ui.activity.LolDetailESportsActivity;
import com.fennovik.android1.material.view.ui.activity.MaterialDetailActivity;
import com.fennovik.android1.score.ui.detail.activity.BaseballMatchActivity;
import com.fennovik.android1.score.ui.detail.activity.BasketballMatchActivity;
import com.fennovik.android1.score.ui.detail.activity.JgtyFbActivity;
import com.fennovik.android1.score.ui.detail.activity.TennisballMatchActivity;

public class LoaderClassFactoryImpl implements LoaderClassFactory {

    @Override
    public String loadBaseballMatchActivity() {
        // getName gives the binary name, for example
        // com.fennovik.android1.score.ui.detail.activity.BaseballMatchActivity; because these are
        // top-level classes, that is also their plain qualified name.
        return BaseballMatchActivity.class.getName();
    }

    @Override
    public String loadBasketballMatchActivity() {
        return BasketballMatchActivity.class.getName();
    }

    @Override
    public String loadCsDetailActivity() {
        return CsDetailESportsActivity.class.getName();
    }

    @Override
    public String loadDotaDetailActivity() {
        return DotaDetailESportsActivity.class.getName();
    }

    /**
     * Football maps to JgtyFbActivity, while the other ball sports use their ...MatchActivity
     * classes.
     */
    @Override
    public String loadFootballMatchActivity() {
        return JgtyFbActivity.class.getName();
    }

    @Override
    public String loadKogDetailActivity() {
        return KogDetailESportsActivity.class.getName();
    }

    @Override
    public String loadLolDetailActivity() {
        return LolDetailESportsActivity.class.getName();
    }

    @Override
    public String loadMainActivity() {
        return JgtyMainActivity.class.getName();
    }

    public String loadMaterialDetailActivity() {
        return MaterialDetailActivity.class.getName();
    }

    public String loadNewsTextDetailActivity() {
        return NewsTextDetailActivity.class.getName();
    }

    /**
     * Two news-text screens are offered, a plain one and a Lollipop one. The choice between them
     * is left to the caller.
     */
    public String loadNewsTextDetailActivityLollipop() {
        return NewsTextDetailActivityLollipop.class.getName();
    }

    public String loadNewsVideoDetailActivity() {
        return NewsVideoDetailActivity.class.getName();
    }

    @Override
    public String loadPCLiveActivity() {
        // The PC live screen resolves to JgtyStreamActivity from the liveroom package.
        return JgtyStreamActivity.class.getName();
    }

    @Override
    public String loadTennisballMatchActivity() {
        return TennisballMatchActivity.class.getName();
    }
}
