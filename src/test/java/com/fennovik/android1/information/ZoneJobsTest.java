package com.fennovik.android1.information;

import com.fennovik.testing.BaseStartApp;
import static com.fennovik.android1.information.InfoScreens.start;
import static com.fennovik.android1.information.InfoScreens.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.routerApi.IInfoHttpAPIProvider;
import com.fennovik.android1.information.ui.profile.presenter.ProfileClubVM;
import com.fennovik.android1.information.ui.profile.view.ProfileClubActivity;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;
import com.fennovik.android1.information.ui.personal.view.InformationPersonalActivityNew;
import com.fennovik.android1.information.ui.personal.view.info.InfoAuditActivity;

import static org.junit.Assert.assertEquals;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The personal pages: an author's news zone and post zone, an anchor's dynamics, the news waiting
 * for review, and the information provider other parts reach by route.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class, qualifiers = "h3000dp")
public class ZoneJobsTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Test
    public void anAuthorsPageShowsTheirZones() {
        Activity page = start(InformationPersonalActivityNew.class,
                new Intent().putExtra("userId", "20001").putExtra("type", 0));
        waitFor(page.getWindow().getDecorView(), "Pitch Reporter");
        waitFor(page.getWindow().getDecorView(), "City win the derby 2-1");
    }

    @Test
    public void thePostZoneOpensOnTheAuthorsPosts() {
        Activity page = start(InformationPersonalActivityNew.class,
                new Intent().putExtra("userId", "20002").putExtra("type", 1));
        waitFor(page.getWindow().getDecorView(), "Best rookie season you have seen?");
    }

    @Test
    public void anAnchorsPageShowsTheirDynamics() {
        Activity page = start(InformationPersonalActivityNew.class,
                new Intent().putExtra("userId", "20001").putExtra("type", 4));
        waitFor(page.getWindow().getDecorView(), "Who wins the cup final this weekend?");
    }

    @Test
    public void theAuditListShowsTheNewsWaitingForReview() {
        Activity audit = start(InfoAuditActivity.class, new Intent().putExtra("userId", "10001"));
        waitFor(audit.getWindow().getDecorView(), "Pending: the transfer window guide");
    }

    @Test
    public void aClubPageShowsTheClubAndAnUnknownOneStaysBlank() {
        Activity club = start(ProfileClubActivity.class, new Intent().putExtra("teamId", "502"));
        waitFor(club.getWindow().getDecorView(), "South United");
        ProfileClubActivity unknown = (ProfileClubActivity) start(ProfileClubActivity.class, new Intent().putExtra("teamId", "999"));
        Idle.until(() -> unknown.getViewModel(ProfileClubVM.class).clubBasicsInfoData.getValue() != null, 5000);
        assertEquals("", ((TextView) unknown.findViewById(R.id.tvClubName)).getText().toString());
    }

    @Test
    public void theInformationProviderIsFoundByItsRoute() {
        InfoScreens.appStarted();
        Object provider = ARouter.d().a("/INFORMATION/info_http_api_provider").A();
        org.junit.Assert.assertTrue(provider instanceof IInfoHttpAPIProvider);
    }
}
