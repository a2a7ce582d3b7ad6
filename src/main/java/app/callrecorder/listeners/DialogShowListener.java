/*
 * When the dialog is shown, posts a ShowKeyboardRunnable on the given EditText to run 100 ms later
 * rather than at once.
 */
package app.callrecorder.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import helper.ShowKeyboardRunnable;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final EditText editText;

    public DialogShowListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        EditText editText = this.editText;

        editText.postDelayed(new ShowKeyboardRunnable(editText), 100);
    }
}
