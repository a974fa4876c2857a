package com.fennovik.android1.information;

import com.fennovik.testing.BaseStartApp;
import static com.fennovik.android1.information.InfoScreens.login;
import static com.fennovik.android1.information.InfoScreens.show;
import static com.fennovik.android1.information.InfoScreens.start;
import static com.fennovik.android1.information.InfoScreens.texts;
import static com.fennovik.android1.information.InfoScreens.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.fennovik.testing.BackendRule;
import com.fennovik.android1.information.ui.detail.NewsTextDetailActivity;
import com.fennovik.android1.information.ui.home.view.InfoHotListFragment;
import com.fennovik.android1.information.ui.home.view.InfoNewsListFragment;
import com.fennovik.android1.information.ui.detail.NewsVideoDetailActivity;
import com.fennovik.testing.Idle;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The data tab and the news: its tabs, the news feed with the server's tabs, the news lists, and a
 * news item's detail with its comments (reading, commenting, an empty comment, a missing item).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class, qualifiers = "h3000dp")
public class NewsJobsTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Test
    public void theDataTabShowsTheLibraryTheNewsAndTheCommunity() {
        Fragment tab = show(new HomeInformationFragment());
        waitFor(tab.getView(), "Community");
        assertTrue(texts(tab.getView()).contains("News"));
        waitFor(tab.getView(), "Premier League");
    }

    @Test
    public void theNewsFeedHasTheServersTabsAndItsNews() {
        Fragment feed = show(new MainInformationFragment());
        waitFor(feed.getView(), "Basketball");
        waitFor(feed.getView(), "City win the derby 2-1");
    }

    @Test
    public void aNewsListShowsItsCategoryPageByPage() {
        Fragment list = InfoNewsListFragment.newInstance("3", 0, "3", "0", "2");
        show(list);
        waitFor(list.getView(), "Rookie scores 40 in the opener");
        assertTrue(!texts(list.getView()).contains("City win the derby"));
    }

    @Test
    public void theHotListShowsTheTopNewsAndTheRest() {
        Fragment hot = show(InfoHotListFragment.newInstance("1", 0, "1", "0", "1"));
        waitFor(hot.getView(), "City win the derby 2-1");
        waitFor(hot.getView(), "Late goal keeps the title race open");
    }

    @Test
    public void aNewsDetailShowsItsCommentsAndTakesANewOne() {
        Activity detail = start(NewsTextDetailActivity.class, new Intent().putExtra("NEWS_ID", "1001"));
        waitFor(detail.getWindow().getDecorView(), "What a finish!");
        assertTrue(texts(detail.getWindow().getDecorView()).contains("City win the derby 2-1"));

        login(backend, "10001");
        ((EditText) detail.findViewById(R.id.et_comment)).setText("");
        detail.findViewById(R.id.tv_send).performClick();
        Idle.until(() -> detail.getString(R.string.info_comment_empty).equals(ShadowToast.getTextOfLatestToast()), 5000);

        ((EditText) detail.findViewById(R.id.et_comment)).setText("Good read");
        detail.findViewById(R.id.tv_send).performClick();
        waitFor(detail.getWindow().getDecorView(), "Good read");
    }

    @Test
    public void aMissingNewsItemShowsTheErrorPage() {
        Activity detail = start(NewsTextDetailActivity.class, new Intent().putExtra("NEWS_ID", "9999"));
        waitFor(detail.getWindow().getDecorView(), "This news item is not available");
    }

    @Test
    public void aVideoDetailOffersToPlayTheVideo() {
        Activity detail = start(NewsVideoDetailActivity.class, new Intent().putExtra("NEWS_ID", "1004"));
        waitFor(detail.getWindow().getDecorView(), "Highlights: five goals in the cup tie");
        assertTrue(texts(detail.getWindow().getDecorView()).contains(detail.getString(R.string.info_play)));
    }
}
