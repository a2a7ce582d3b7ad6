package app.diagnostics;

import app.ads.AppContext;

/**
 * The recording quality chosen in settings: 0 low, 1 medium, 2 high.
 */
public final class PreferenceStore {
    public static final String KEY_QUALITY = "recording_quality";
    public static final int DEFAULT_QUALITY = 1;

    public static void setSelection(int which) {
        AppContext.getCommonPrefs().edit().putInt(KEY_QUALITY, which).apply();
    }

    public static int getSelection() {
        return AppContext.getCommonPrefs().getInt(KEY_QUALITY, DEFAULT_QUALITY);
    }
}
