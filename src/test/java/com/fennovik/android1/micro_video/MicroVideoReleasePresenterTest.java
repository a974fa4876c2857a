/*
 * Drives MicroVideoReleasePresenter directly as user 10001, with no screen for the lists. page
 * sets a type, with 1 being the works list, and a user id, refreshes, and waits until refreshData
 * holds a result. A login comes before each test and a logout after. The backend rule is per
 * class, so the delete test's removal of 9004 is seen by the works test if it runs later. That is
 * why the works count is checked only as at least two.
 */
package com.fennovik.android1.micro_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.micro_video.bean.MicroVideo;
import com.fennovik.android1.micro_video.presenter.MicroVideoReleasePresenter;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;


/**
 * What a zone's video pages rest on: a user's works, likes and favorites from the server, with the
 * total the tab title shows; only one's own video can be deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fennovik.testing.BaseStartApp.class)
public class MicroVideoReleasePresenterTest {

    @ClassRule
    public static final BackendRule backend = new BackendRule();

    /**
     * Set by the delete callbacks and emptied at the start of each delete, so the wait only ends
     * on that delete's own answer.
     */
    private String outcome = "";

    @Before
    public void login() {
        String token = backend.server().login("10001");
        LoginManager.setUserInfo(new Gson().fromJson("{\"uid\":10001,\"token\":\"" + token + "\"}", UserInfo.class));
    }

    @After
    public void logOut() {
        LoginManager.logout();
    }

    private MicroVideoReleasePresenter page(int type) {
        MicroVideoReleasePresenter presenter = new MicroVideoReleasePresenter(RuntimeEnvironment.getApplication());
        presenter.setType(type);
        presenter.setUserId("10001");
        presenter.refresh();
        Idle.until(() -> presenter.refreshData.getValue() != null, 10000);
        return presenter;
    }

    @Test
    public void worksLikesAndFavoritesOfAUser() {
        LiveDataResult<List<MicroVideo>> works = page(1).refreshData.getValue();
        // 9001, 9002 and, until the delete test removes it, 9004
        assertTrue(works.getData().size() >= 2);
        List<MicroVideo> likes = page(2).refreshData.getValue().getData();
        assertEquals(2, likes.size());
        assertEquals(2, page(3).refreshData.getValue().getData().size());
    }


    private void delete(String id) {
        // A set-up activity gives LifecycleCallback the screen it is tied to.
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        outcome = "";
        page(1).deleteMicroVideo(id, new LifecycleCallback<String>(screen) {
            @Override
            public void onSuccess(String msg) {
                outcome = "deleted";
            }

            @Override
            public void onFailed(int code, String msg) {
                outcome = "failed " + code;
            }
        });
        // Waits for either callback; an empty outcome means no answer yet.
        Idle.until(() -> !outcome.isEmpty(), 10000);
    }

    @Test
    public void onlyOnesOwnVideoCanBeDeleted() {
        delete("9003");
        // 9003 is someone else's video, and the server refuses it with code 403.
        assertEquals("failed 403", outcome);
        delete("9004");
        assertEquals("deleted", outcome);
        // With 9004 gone, only 9001 and 9002 remain in the works list.
        assertEquals(2, page(1).refreshData.getValue().getData().size());
    }
}
