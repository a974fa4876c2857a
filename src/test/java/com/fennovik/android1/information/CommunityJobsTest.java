/*
 * Drives the community screens under Robolectric on a 3000dp-tall screen, against the backend held
 * by BackendRule. InfoScreens does the plumbing: show hosts a fragment, start opens an activity
 * from an intent, login signs a stored user in, and waitFor idles until a text appears. closeAll
 * ends every screen after each test. Navigation is checked by reading the next started activity
 * from the shadow. That intent is passed to start when the test has to carry on in the new screen.
 */
package com.fennovik.android1.information;

import com.fennovik.testing.BaseStartApp;
import static com.fennovik.android1.information.InfoScreens.login;
import static com.fennovik.android1.information.InfoScreens.show;
import static com.fennovik.android1.information.InfoScreens.start;
import static com.fennovik.android1.information.InfoScreens.texts;
import static com.fennovik.android1.information.InfoScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;

import com.fennovik.testing.BackendRule;
import com.fennovik.android1.circle.ui.activity.CircleDetailActivity;
import com.fennovik.android1.circle.ui.activity.CircleSelectActivity;
import com.fennovik.android1.information.ui.community.view.CollectionActivity;
import com.fennovik.android1.information.ui.community.view.CommunityFollowFragment;
import com.fennovik.android1.information.ui.community.view.CommunityHomeFragment;
import com.fennovik.android1.information.ui.community.view.CommunityNewActivity;
import com.fennovik.android1.information.ui.community.view.TopicDetailActivity;
import com.fennovik.android1.information.ui.detail.NewsTextDetailActivity;
import com.fennovik.testing.Idle;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The community: the hot list (its circles and recommended posts first) and the followed list, a post with its replies
 * and a new reply, publishing a post (and an empty one refused), a circle's posts, publishing in a picked circle, and the
 * collected posts and news.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class, qualifiers = "h3000dp")
public class CommunityJobsTest {
    /**
     * One backend is shared by every test in the class, and login is given it so the user is
     * signed in against it.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @After
    public void closeScreens() {
        // Without this, screens opened in one test would stay alive into the next.
        InfoScreens.closeAll();
    }

    @Test
    public void theCommunityShowsTheHotPosts() {
        Fragment community = show(new CommunityHomeFragment());
        // Reaching the next line means the hot posts loaded, since waitFor idles until the text is
        // shown.
        waitFor(community.getView(), "Who wins the cup final this weekend?");
    }

    @Test
    public void theHotListStartsWithItsCirclesThenItsRecommendedPostsThenThePosts() {
        Fragment community = show(new CommunityHomeFragment());
        waitFor(community.getView(), "Who wins the cup final this weekend?");
        RecyclerView circles = community.getView().findViewById(R.id.rvHotCircles);
        View circle = circles.getChildAt(0);
        // A circle cell narrower than half the strip means the circles sit side by side rather
        // than one per row.
        assertTrue(circle.isShown() && circle.getHeight() > 0 && circle.getWidth() < circles.getWidth() / 2);
        View banner = community.getView().findViewById(R.id.bannerViewBest);
        assertTrue(banner.isShown() && banner.getHeight() > 0);
        // The circle strip sits two parents below the community's main list.
        RecyclerView list = (RecyclerView) ((View) circles.getParent()).getParent();
        // the rows hold just the circles and the banner, so the first post follows right under them
        View firstPost = list.getLayoutManager().findViewByPosition(2);
        // With the strip h1 and the banner h2 tall, the post at position 2 must start exactly at
        // h1 + h2, so nothing sits between them.
        assertEquals(circles.getHeight() + banner.getHeight(), firstPost.getTop());
        // Tapping a banner item must open that post's detail screen.
        InfoScreens.tap(banner, "Best rookie season you have seen?");
        Intent topic = shadowOf(community.getActivity()).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
    }

    @Test
    public void aPostShowsItsRepliesAndTakesANewOne() {
        // topicId 3001 selects the post whose reply "City, no doubt." is awaited.
        Activity topic = start(TopicDetailActivity.class, new Intent().putExtra("topicId", "3001"));
        waitFor(topic.getWindow().getDecorView(), "City, no doubt.");
        // The user signs in only after the post has loaded, right before the reply is typed and
        // sent.
        login(backend, "10002");
        ((EditText) topic.findViewById(R.id.et_comment)).setText("See you there");
        topic.findViewById(R.id.tv_send).performClick();
        // The new reply appearing on the same screen shows it was sent and the list was refreshed.
        waitFor(topic.getWindow().getDecorView(), "See you there");
    }

    @Test
    public void theFollowedTabListsThePostsOfFollowedAuthors() {
        login(backend, "10002");
        Fragment community = show(new CommunityHomeFragment());
        ((ViewPager) community.getView().findViewById(R.id.viewPager_info)).setCurrentItem(1, false);
        Fragment[] followed = new Fragment[1];
        // The pager creates the followed fragment later, so the test polls the child fragments for
        // up to 20 s until one has a view.
        Idle.until(() -> {
            for (Fragment f : community.getChildFragmentManager().getFragments()) {
                if (f instanceof CommunityFollowFragment && f.getView() != null) followed[0] = f;
            }
            return followed[0] != null;
        }, 20_000);
        waitFor(followed[0].getView(), "Best rookie season you have seen?");
        // The hot post must be absent, so this tab shows only posts of followed authors.
        assertFalse(texts(followed[0].getView()).contains("Who wins the cup final this weekend?"));
    }

    @Test
    public void aNewPostIsPublishedAndAnEmptyOneRefused() {
        login(backend, "10001");
        Activity publish = start(CommunityNewActivity.class, new Intent());
        // Publishing with no text must be refused with the empty-content toast while the screen
        // stays open for the second try.
        publish.findViewById(R.id.tv_publish).performClick();
        Idle.until(() -> publish.getString(R.string.info_comment_empty).equals(ShadowToast.getTextOfLatestToast()), 5000);
        ((EditText) publish.findViewById(R.id.et_content)).setText("First post from the app");
        publish.findViewById(R.id.tv_publish).performClick();
        // The screen finishing marks a successful publish.
        Idle.until(publish::isFinishing, 20_000);
        Fragment community = show(new CommunityHomeFragment());
        waitFor(community.getView(), "First post from the app");
    }

    @Test
    public void aCircleShowsItsPosts() {
        // circle_id is passed as a long; the publish intent below carries the circle as the string
        // "2".
        Activity circle = start(CircleDetailActivity.class, new Intent().putExtra("circle_id", 2L));
        waitFor(circle.getWindow().getDecorView(), "Best rookie season you have seen?");
    }

    @Test
    public void aCirclePageStartsANewPostInThatCircle() {
        login(backend, "10001");
        Activity circle = start(CircleDetailActivity.class, new Intent().putExtra("circle_id", 2L));
        // Waiting for the circle's name makes sure the page has loaded before the button is
        // checked.
        waitFor(circle.getWindow().getDecorView(), "Hoops");
        View publish = circle.findViewById(R.id.bottomLayout).findViewById(R.id.iv_publish);
        // performClick also works on hidden or zero-size views, so visibility and size are checked
        // first.
        assertTrue(publish.isShown() && publish.getWidth() > 0 && publish.getHeight() > 0);
        publish.performClick();
        Intent next = shadowOf(circle).getNextStartedActivity();
        assertEquals(CommunityNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("circleId"));
    }

    @Test
    public void theCollectedPostsAndNewsAreListed() {
        login(backend, "10002");
        Activity news = start(NewsTextDetailActivity.class, new Intent().putExtra("NEWS_ID", "1002"));
        waitFor(news.getWindow().getDecorView(), "Late goal keeps the title race open");
        news.findViewById(R.id.iv_collect).performClick();
        // The collect icon turns selected once the collection has gone through.
        Idle.until(() -> news.findViewById(R.id.iv_collect).isSelected(), 5000);
        Fragment community = show(new CommunityHomeFragment());
        community.getView().findViewById(R.id.rl_right_collect).performClick();
        // The intent started by the collect entry is handed to start, so the collection screen
        // opens with exactly what the app sent.
        Activity collection = start(CollectionActivity.class, shadowOf(community.getActivity()).getNextStartedActivity());
        waitFor(collection.getWindow().getDecorView(), "Best rookie season you have seen?");
        // Both posts are on the collection's first tab before the news tab is opened.
        assertTrue(texts(collection.getWindow().getDecorView()).contains("Who wins the cup final this weekend?"));
        // Switching tabs by their label shows the collected news item.
        InfoScreens.tap(collection.findViewById(R.id.collectTabLayout), collection.getString(R.string.collection_tab_info));
        waitFor(collection.findViewById(R.id.viewPager), "Late goal keeps the title race open");
    }

    @Test
    public void aPostIsPublishedInThePickedCircle() {
        login(backend, "10001");
        Activity publish = start(CommunityNewActivity.class, new Intent());
        publish.findViewById(R.id.tv_circle).performClick();
        // The picker is started for a result; its intent is kept so the result can be delivered
        // against it below.
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        Activity picker = start(CircleSelectActivity.class, pick);
        waitFor(picker.getWindow().getDecorView(), "Hoops");
        RecyclerView circles = picker.findViewById(R.id.rvCircle);
        // Position 1 is picked, and the awaited label below shows it is the circle named "Hoops".
        circles.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The picker's result is not carried back on its own here, so the test hands its result
        // code and intent to the publish screen.
        shadowOf(publish).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The publish screen names the picked circle through its formatted string.
        waitFor(publish.getWindow().getDecorView(), publish.getString(R.string.info_post_in_circle, "Hoops"));
        ((EditText) publish.findViewById(R.id.et_content)).setText("Which rookie starts the season?");
        publish.findViewById(R.id.tv_publish).performClick();
        Idle.until(publish::isFinishing, 20_000);
        Activity circle = start(CircleDetailActivity.class, new Intent().putExtra("circle_id", 2L));
        // The new post is listed in circle 2, which shows it was published in the picked circle.
        waitFor(circle.getWindow().getDecorView(), "Which rookie starts the season?");
    }
}
