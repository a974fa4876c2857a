/*
 * Exercises the LiveLoadDataManager singleton end to end. Four preloaded parts are registered: two
 * succeed with empty lists and two fail. loadAll starts them, and the test polls the finished
 * count before reading the result. An empty successful list still yields a group, so only the
 * failed parts lower the expected count.
 */
package com.fennovik.android1.main.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bfw.lib.preloader.Preloader;
import com.bfw.lib.preloader.entity.PreloaderResult;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorBannerBeanGroup;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorHotMatchGroup;
import com.fennovik.testing.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The live home's head groups: the result is published once every preloaded part has reported,
 * a failed part is left out, and the groups come ordered by level (banners before hot matches).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class LiveHomeGroupsTest {

    @Test
    public void groupsArePublishedInLevelOrderOnceAllPartsReported() {
        LiveLoadDataManager manager = LiveLoadDataManager.getInstance();
        // The hot-match key is set before the banner key, yet banners must come first, so setter
        // order does not decide the output order.
        manager.setHotMatchKey(Preloader.preLoad(() -> PreloaderResult.success(new ArrayList<>())));
        manager.setBannerKey(Preloader.preLoad(() -> PreloaderResult.success(new ArrayList<>())));
        manager.setSpecialKey(Preloader.preLoad(() -> PreloaderResult.fail()));
        manager.setTodayHotKey(Preloader.preLoad(() -> PreloaderResult.fail()));
        manager.loadAll();
        // Waits, with a 5000 bound, until all four keys set above have reported; reading getResult
        // earlier could see a partial list.
        Idle.until(() -> manager.getFinishedCount() == 4, 5000);

        List<MultiItemEntity> groups = manager.getResult().getData();
        assertEquals(2, groups.size());
        assertTrue(groups.get(0) instanceof AnchorBannerBeanGroup);
        assertTrue(groups.get(1) instanceof AnchorHotMatchGroup);
    }
}
