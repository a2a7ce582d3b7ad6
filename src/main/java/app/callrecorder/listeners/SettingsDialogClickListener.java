/*
 * Handles a choice in the settings dialog. It closes the dialog, stores the clicked item's index
 * through PreferenceStore and refreshes the settings screen.
 */
package app.callrecorder.listeners;

import android.content.DialogInterface;

import com.github.weltebex.callrecorder.ui.SettingActivity;

import app.diagnostics.PreferenceStore;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public SettingsDialogClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SettingActivity settingActivity = this.activity;

        dialogInterface.dismiss();
        // which is the list position of the clicked item, so choosing the third entry stores 2.
        PreferenceStore.setSelection(which);
        settingActivity.refreshSettings();
    }
}
