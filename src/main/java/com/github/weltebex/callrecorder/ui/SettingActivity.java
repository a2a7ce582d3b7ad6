package com.github.weltebex.callrecorder.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.weltebex.callrecorder.R;

import app.ads.FullscreenActivity;
import app.callrecorder.listeners.SettingsDialogClickListener;
import app.diagnostics.PreferenceStore;

import insets.InsetsHelper;

/**
 * Recording quality, chosen from a list, and the way to the Pro screen.
 */
public final class SettingActivity extends FullscreenActivity implements View.OnClickListener {
    public TextView tvQuality;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        InsetsHelper.applyTopInset(findViewById(R.id.llRoot));
        tvQuality = findViewById(R.id.tvQuality);
        findViewById(R.id.llQuality).setOnClickListener(this);
        findViewById(R.id.tvPro).setOnClickListener(this);
        refreshSettings();
    }

    public void refreshSettings() {
        tvQuality.setText(getResources().getStringArray(R.array.recording_qualities)[PreferenceStore.getSelection()]);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llQuality) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.recording_quality)
                    .setSingleChoiceItems(R.array.recording_qualities, PreferenceStore.getSelection(),
                            new SettingsDialogClickListener(this))
                    .show();
        } else if (v.getId() == R.id.tvPro) {
            startActivity(new Intent(this, PurchaseProActivity.class));
        }
    }
}
