package common;

import app.ads.FullscreenActivity;

/**
 * A screen that closes itself once the user is pro: checked on resume and on every pro change.
 */
public abstract class ProBaseActivity extends FullscreenActivity {

    public abstract void finishIfPro();

    @Override
    public void onResume() {
        super.onResume();
        finishIfPro();
    }

    @Override
    public void hideAdPlaceholder() {
        finishIfPro();
    }
}
