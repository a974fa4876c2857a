package com.alibaba.android.arouter.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** init finds the @Route classes in the app's class folders; a path gives its one provider (after init) or a new fragment with the extras. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ARouterRouteTest.TestApp.class)
public class ARouterRouteTest {

    public static class TestApp extends Application {
    }

    @Route(path = "/TEST/provider")
    public static class TestProvider implements IProvider {
        Context context;

        @Override
        public void init(Context context) {
            this.context = context;
        }
    }

    @Route(path = "/TEST/fragment")
    public static class TestFragment extends Fragment {
    }

    @Test
    public void routesComeFromTheClassPath() {
        ARouter.e(RuntimeEnvironment.getApplication());

        TestProvider provider = (TestProvider) ARouter.d().build("/TEST/provider").navigation();
        assertNotNull(provider.context);
        assertSame(provider, ARouter.getInstance().h(TestProvider.class));

        Fragment fragment = (Fragment) ARouter.d().a("/TEST/fragment").U("k", "v").A();
        assertEquals("v", fragment.getArguments().getString("k"));
    }
}
