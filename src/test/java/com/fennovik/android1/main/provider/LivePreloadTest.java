/*
 * Resolves the live provider by route through RouteProviderManager and calls its preload methods
 * directly against data served by BackendRule. Two preloads are expected to succeed with two items
 * each, while the home preload is expected to fail.
 */
package com.fennovik.android1.main.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bfw.lib.preloader.entity.PreloaderResult;
import com.fennovik.android1.baselib.data.live.data.entity.Anchor;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorHotMatch;
import com.fennovik.android1.baselib.provider.RouteProviderManager;
import com.fennovik.android1.baselib.provider.ILiveProvider;
import com.fennovik.testing.BackendRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Live providers, preload: the app finds the live service by its route "/LIVE/live_service" (as
 * InitDataManager does) and preloads the live home's parts from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class LivePreloadTest {

    /**
     * This is a class rule, so the backend is up before each test instance builds the provider
     * field below.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    private final ILiveProvider provider = RouteProviderManager.getProvider(ILiveProvider.class, "/LIVE/live_service");

    @Test
    @SuppressWarnings("unchecked")
    public void preloadsHotMatchesAndSpecials() {
        PreloaderResult<List<AnchorHotMatch>> matches = provider.preloadLiveCategory();
        assertTrue(matches.isSuccess());
        assertEquals(2, matches.getData().size());

        PreloaderResult<Anchor> specials = provider.preloadLiveBanner();
        assertTrue(specials.isSuccess());
        // The banner preload yields one Anchor, so the size check goes through getBannerList
        // rather than the data itself.
        assertEquals(2, specials.getData().getBannerList().size());
    }

    @Test
    public void theHomePreloadAsksNothingAndFails() {
        // Only the success flag is checked here; no data is read from the failed result.
        assertFalse(provider.preloadLiveHome().isSuccess());
    }
}
