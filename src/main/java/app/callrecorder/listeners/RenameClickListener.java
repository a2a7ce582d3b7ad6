/*
 * Renames the recording on the playback screen to the text typed in the dialog, keeping the old
 * file extension. It trims the input, checks it against a name pattern and renames the file within
 * the same folder. On success it updates the record's path and the shown title; any failure shows
 * a toast instead.
 */
package app.callrecorder.listeners;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.github.weltebex.callrecorder.R;
import com.github.weltebex.callrecorder.ui.PlayAudioActivity;

import model.AudioFileInfo;

import java.io.File;

public final class RenameClickListener implements DialogInterface.OnClickListener {
    public final EditText editText;
    public final PlayAudioActivity activity;

    public RenameClickListener(EditText editText, PlayAudioActivity playAudioActivity) {
        this.editText = editText;
        this.activity = playAudioActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PlayAudioActivity playAudioActivity = this.activity;

        String input = this.editText.getText().toString();
        // Trim whitespace and space characters from both ends
        int end = input.length() - 1;
        int start = 0;
        boolean startFound = false;
        // Leading blanks are skipped first; once a non-blank is found, the loop walks back from
        // the end. For "  call 1 ", start ends at 2 and end at 7, giving "call 1".
        while (start <= end) {
            char charAt = input.charAt(startFound ? end : start);
            boolean isSpaceChar = Character.isWhitespace(charAt) || Character.isSpaceChar(charAt);
            if (startFound) {
                if (!isSpaceChar) {
                    break;
                }
                end--;
            } else if (isSpaceChar) {
                start++;
            } else {
                startFound = true;
            }
        }
        // Input made only of blanks leaves start past end, so the result is empty and the rename
        // fails.
        String newName = input.subSequence(start, end + 1).toString();
        AudioFileInfo audioFileInfo = playAudioActivity.recordInfo;
        String path = audioFileInfo != null ? audioFileInfo.path : null;
        boolean renamed;
        // The name must be 1 to 256 characters long, with none taken from the excluded set, which
        // includes / and :.
        if (!TextUtils.isEmpty(newName) && newName.matches("^[^\uff1f\\*|\u201c<>:/]{1,256}$")) {
            try {
                File file = new File(path);
                // The extension is the last dot-separated part of the lowercased name, so
                // "Call.M4A" becomes newName plus ".m4a". A file name with no dot fails.
                String[] nameParts = file.getName().toLowerCase().split("\\.");
                if (nameParts.length >= 2) {
                    File target = new File(file.getParent() + "/" + newName + "." + nameParts[nameParts.length - 1]);
                    // An existing file at the target name is never overwritten; the rename is
                    // reported as failed instead.
                    if (!target.exists()) {
                        renamed = file.renameTo(target);
                        if (renamed) {
                            audioFileInfo.path = target.getPath();
                        }
                    } else {
                        renamed = false;
                    }
                } else {
                    renamed = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                renamed = false;
            }
        } else {
            renamed = false;
        }
        if (renamed) {
            playAudioActivity.getBinding().tvAudioName.setText(newName);
        } else {
            Toast.makeText(playAudioActivity, R.string.hint_rename_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
