package com.fennovik.android1.information;

import static com.fennovik.android1.information.InfoScreens.start;
import static com.fennovik.android1.information.InfoScreens.waitFor;

import android.app.Activity;
import android.content.Intent;

import com.fennovik.testing.BackendRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The personal pages: an author's news zone and post zone, an anchor's dynamics, the news waiting
 * for review, and the information provider other parts reach by route.
 */
@RunWith(RobolectricTestRunner.class)
public class ZoneJobsTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Test
    public void anAuthorsPageShowsTheirZones() {
        Activity page = start("com.fennovik.android1.information.ui.personal.view.InformationPersonalActivityNew",
                new Intent().putExtra("userId", "20001").putExtra("type", 0));
        waitFor(page.getWindow().getDecorView(), "Pitch Reporter");
        waitFor(page.getWindow().getDecorView(), "City win the derby 2-1");
    }

    @Test
    public void thePostZoneOpensOnTheAuthorsPosts() {
        Activity page = start("com.fennovik.android1.information.ui.personal.view.InformationPersonalActivityNew",
                new Intent().putExtra("userId", "20002").putExtra("type", 1));
        waitFor(page.getWindow().getDecorView(), "Best rookie season you have seen?");
    }

    @Test
    public void anAnchorsPageShowsTheirDynamics() {
        Activity page = start("com.fennovik.android1.information.ui.personal.view.InformationPersonalActivityNew",
                new Intent().putExtra("userId", "20001").putExtra("type", 4));
        waitFor(page.getWindow().getDecorView(), "Who wins the cup final this weekend?");
    }

    @Test
    public void theAuditListShowsTheNewsWaitingForReview() {
        Activity audit = start("com.fennovik.android1.information.ui.personal.view.info.InfoAuditActivity", new Intent().putExtra("userId", "10001"));
        waitFor(audit.getWindow().getDecorView(), "Pending: the transfer window guide");
    }

    @Test
    public void theInformationProviderIsFoundByItsRoute() throws Exception {
        Class<?> arouter = InfoScreens.built("com.alibaba.android.arouter.launcher.ARouter");
        Object postcard = arouter.getMethod("build", String.class).invoke(arouter.getMethod("getInstance").invoke(null), "/INFORMATION/info_http_api_provider");
        Object provider = postcard.getClass().getMethod("navigation").invoke(postcard);
        org.junit.Assert.assertTrue(InfoScreens.built("com.fennovik.android1.routerApi.IInfoHttpAPIProvider").isInstance(provider));
    }
}
