package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.github.weltebex.callrecorder.R;

import app.ads.LifecycleOwnerHolder;
import app.diagnostics.DurationFormatter;

import java.util.ArrayList;
import java.util.List;

import model.AudioFileInfo;

/**
 * One row a recording: its display name and its duration.
 */
public final class RecordListAdapter extends BaseAdapter {
    public final Context context;
    public List data = new ArrayList();

    public RecordListAdapter(Context context) {
        this.context = context;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AudioFileInfo getItem(int position) {
        return (AudioFileInfo) data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_record, parent, false);
        AudioFileInfo info = getItem(position);
        ((TextView) row.findViewById(R.id.tvName)).setText(LifecycleOwnerHolder.formatRecordingName(info.name));
        ((TextView) row.findViewById(R.id.tvDuration)).setText(DurationFormatter.formatDuration(info.duration));
        return row;
    }
}
