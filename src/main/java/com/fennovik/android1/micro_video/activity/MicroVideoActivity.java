/*
 * Shows a vertical, one-video-per-screen list of the videos that the opening screen stored in
 * MicroVideoParams. It scrolls to the position passed in the intent's params. The caller must
 * store the list before starting this activity.
 */
package com.fennovik.android1.micro_video.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.base.BaseActivity;
import com.fennovik.android1.information.R;
import com.fennovik.android1.micro_video.adapter.MicroVideoAdapter;
import com.fennovik.android1.micro_video.util.MicroVideoParams;

import java.util.HashMap;
import java.util.Map;

/**
 * The videos a list handed over (MicroVideoParams), one a page, opened at the tapped one.
 */
public class MicroVideoActivity extends BaseActivity {

    private HashMap<String, String> params;

    /**
     * The params are copied into a HashMap so they can travel as a Serializable intent extra under
     * "params".
     */
    public static void startForResult(Fragment fragment, Map<String, String> params, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), MicroVideoActivity.class);
        intent.putExtra("params", new HashMap<>(params));
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getIntentData() {
        params = (HashMap<String, String>) getIntent().getSerializableExtra("params");
        // Without the extra, an empty map is used so initView can still read from it.
        if (params == null) {
            params = new HashMap<>();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_micro_video;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With a vertical list, each fling settles on a single item, giving one video per page.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(new MicroVideoAdapter(MicroVideoParams.getVideoList()));
        // "position" is the index the caller tapped, as built by MicroVideoParams.buildParams.
        recyclerView.scrollToPosition(StringParser.toInt(params.get("position")));
    }
}
