package com.fennovik.android1.material;

import static org.junit.Assert.assertEquals;
import com.fennovik.android1.material.view.ui.home.MaterialHomeFragment;

import com.fennovik.testing.BaseStartApp;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.information.R;
import com.fennovik.testing.BackendRule;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The 有料 tab as the main screen makes it ("/MATERIAL/MaterialFragment"): the expert ranks, the open
 * chat rooms on top and the football materials load; the basketball tab lists the basketball ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class)
public class MaterialHomeTest {

    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Rule
    public final TestRule closing = MaterialTests.closing();

    @Test
    public void ranksAndListsBySport() {
        AppCompatActivity activity = MaterialTests.host((MaterialHomeFragment) MaterialTests.router().build("/MATERIAL/MaterialFragment").navigation());
        View root = activity.getWindow().getDecorView();

        RecyclerView ranks = MaterialTests.waitForRows(root, R.id.rv_material_rank, 3);
        MaterialTests.waitForRows(root.findViewById(R.id.fl_material_list), R.id.recyclerView, 4);
        assertEquals(3, ranks.getAdapter().getItemCount());
        MaterialTests.waitForAnyList(root.findViewById(R.id.hot_chat_room_material_home), 2);

        activity.findViewById(R.id.tv_material_basketball).performClick();
        MaterialTests.waitForRows(root.findViewById(R.id.fl_material_list), R.id.recyclerView, 1);
    }
}
