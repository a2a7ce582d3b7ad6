package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.github.weltebex.callrecorder.R;
import com.github.weltebex.callrecorder.ui.view.NormalEmptyView;

public final class MainActivityBinding {
    public final LinearLayout rootView;
    public final View tvTitle;
    public final ListView lvRecords;
    public final NormalEmptyView vEmpty;
    public final Button btnRecord;
    public final Button btnSettings;
    public final FrameLayout flAdContainer;

    public MainActivityBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvTitle = rootView.findViewById(R.id.tvTitle);
        lvRecords = rootView.findViewById(R.id.lvRecords);
        vEmpty = rootView.findViewById(R.id.vEmpty);
        btnRecord = rootView.findViewById(R.id.btnRecord);
        btnSettings = rootView.findViewById(R.id.btnSettings);
        flAdContainer = rootView.findViewById(R.id.flAdContainer);
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        return new MainActivityBinding((LinearLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
