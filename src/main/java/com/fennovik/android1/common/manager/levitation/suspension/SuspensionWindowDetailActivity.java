/*
 * Lists the entries held by SuspensionManager, one row per entry, and removes an entry when its
 * row is tapped. load rebuilds both the entries list and the adapter from the manager's map, and
 * it closes the screen once no entry is left. isShowing is true only between onResume and onPause.
 * onDestroy asks SuspensionWindow to show its window again.
 */
package com.fennovik.android1.common.manager.levitation.suspension;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The floating entry opened: the list of its entries (title and subtitle); tapping one removes it.
 * While this screen shows, the floating icon stays hidden and comes back when it closes.
 */
public class SuspensionWindowDetailActivity extends Activity {

    public static boolean isShowing = false;
    private final List<SuspensionData> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // load fills entries and the adapter in the same order, so position picks the key of
            // the tapped entry.
            SuspensionManager.getInstance().removeData(entries.get(position).key);
            load();
        });
        setContentView(listView);
        load();
    }

    private void load() {
        entries.clear();
        // Copies the map's values, so the rows follow the map's iteration order at the time of the
        // load.
        entries.addAll(SuspensionManager.getInstance().getDataMap().values());
        adapter.clear();
        for (SuspensionData data : entries) {
            // With an empty subtitle the row shows the title alone; otherwise it shows the title,
            // two spaces and the subtitle.
            adapter.add(TextUtils.isEmpty(data.getSubtitle()) ? data.getTitle() : data.getTitle() + "  " + data.getSubtitle());
        }
        if (entries.isEmpty()) {
            // When no entry is left, including on the first load, the screen closes at once.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShowing = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShowing = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SuspensionWindow.getInstance().showWindow();
    }
}
