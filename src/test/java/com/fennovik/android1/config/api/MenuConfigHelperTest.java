package com.fennovik.android1.config.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fennovik.android1.common.utils.AndroidSpUtils;
import com.fennovik.android1.config.ConfigId;
import com.fennovik.android1.config.match.MatchConfig;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The menu switches the start loads (MenuConfigHelper.init, once the user agreed to the third-party
 * SDKs): the server's list decides which items show; a key the server did not send keeps the
 * caller's default.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class MenuConfigHelperTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    /** Loads the menu switches as the start does (ScoreTabTest loads them this way too). */
    public static void load() {
        AndroidSpUtils.putBoolean("init_thirdsdk_key", true);
        MenuConfigHelper helper = MenuConfigHelper.getInstance();
        helper.loadState.setValue(null);
        helper.init();
        Idle.until(() -> helper.loadState.getValue() != null && helper.loadState.getValue() != -1, 5_000);
        assertEquals(Integer.valueOf(1), helper.loadState.getValue());
    }

    @Test
    public void theServersSwitchesDecideWhatShows() {
        JsonObject menu = backend.server().object("shell", "menu");
        menu.addProperty("isViewPicture", "0");
        try {
            load();
            assertFalse(MenuConfigHelper.getInstance().isMenuItemVisible(ConfigId.viewPicture()));
            assertTrue(MenuConfigHelper.getInstance().isMenuItemVisible("matchTab"));
            // not in the server's list, or no key at all: the caller's default
            assertFalse(MenuConfigHelper.getInstance().isMenuItemVisibleOr("noSuchMenu", false));
            assertTrue(MenuConfigHelper.getInstance().isMenuItemVisibleOr("", true));
        } finally {
            // the switches are cached process-wide: leave them as the server normally has them
            menu.addProperty("isViewPicture", "1");
            load();
        }
    }

    @Test
    public void theMatchRecommendSwitchIsReadOnItsOwn() {
        JsonObject recommend = new JsonObject();
        recommend.addProperty("id", "matchRecommend");
        recommend.addProperty("isView", "0");
        backend.server().object("shell", "menu").getAsJsonArray("list").add(recommend);
        try {
            load();
            assertTrue(MatchConfig.isMatchScheduleEnabled());
            assertFalse(MatchConfig.isMatchRecommendEnabled());
        } finally {
            recommend.addProperty("isView", "1");
            load();
        }
    }
}
