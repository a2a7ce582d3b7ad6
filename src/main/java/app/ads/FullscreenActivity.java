/*
 * Activity base that lays its content out fullscreen and stable, and stays in ProStateNotifier's
 * shared listener list from onCreate until onDestroy.
 */
package app.ads;

import android.os.Bundle;
import android.view.View;

import compat.CompatActivity;

import java.util.ArrayList;

import status.ProStateNotifier;

public class FullscreenActivity extends CompatActivity implements ProStateNotifier.Listener {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // let content draw behind the status bar while keeping a stable layout
    int flags = getWindow().getDecorView().getSystemUiVisibility()
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
    getWindow()
        .getDecorView()
        .setSystemUiVisibility(flags);

    super.onCreate(savedInstanceState);
    ArrayList<ProStateNotifier.Listener> listeners = ProStateNotifier.listeners;
    // The contains check keeps at most one entry per activity in the shared list.
    if (!listeners.contains(this)) {
      listeners.add(this);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    ProStateNotifier.listeners.remove(this);
  }

  /**
   * Does nothing by default; BaseAdActivity overrides it.
   */
  @Override
  public void hideAdPlaceholder() {}
}
