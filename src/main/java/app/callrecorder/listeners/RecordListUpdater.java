/*
 * Installs a prepared list of recordings in the main screen's adapter and refreshes it, then sets
 * the empty placeholder's visibility to match the list.
 */
package app.callrecorder.listeners;

import android.view.View;

import com.github.weltebex.callrecorder.ui.MainActivity;

import adapter.RecordListAdapter;
import databinding.MainActivityBinding;

import java.util.List;

public final class RecordListUpdater implements Runnable {
    public final MainActivity activity;
    public final List data;

    public RecordListUpdater(MainActivity mainActivity, List list) {
        this.activity = mainActivity;
        this.data = list;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        List list = this.data;

        RecordListAdapter adapter = mainActivity.adapter;
        // The list object is stored as it is, not copied, so the adapter shares it with whoever
        // posted this updater.
        adapter.data = list;
        adapter.refresh();
        MainActivityBinding binding = mainActivity.binding;
        View view = binding.vEmpty;
        int visibility;
        // The empty view shows only when the list has no entries.
        if (list.isEmpty()) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        view.setVisibility(visibility);
    }
}
