/*
 * Scans the app's external audio folder and builds an AudioFileInfo for each non-empty recording,
 * holding its name, path, modification time and duration. Zero-length or vanished files are
 * deleted along the way. The list is sorted newest first with RecordTimeComparator, then handed to
 * the main handler inside a RecordListUpdater, which puts it into the adapter.
 */
package app.callrecorder.listeners;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import com.github.weltebex.callrecorder.ui.MainActivity;

import app.ads.AppContext;
import model.AudioFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class AudioListLoader implements Runnable {
    public final MainActivity activity;

    public AudioListLoader(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;

        List<AudioFileInfo> records = new ArrayList<>();
        // getExternalFilesDir can return null when external storage is unavailable. The list then
        // stays empty, and the empty list is still posted, so the empty view shows.
        File externalFilesDir = mainActivity.getExternalFilesDir("audio");
        if (externalFilesDir != null && externalFilesDir.isDirectory()) {
            File[] files = externalFilesDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // A file that no longer exists or has length 0 skips this block and falls
                    // through to the delete below.
                    if (file.exists() && file.length() != 0) {
                        AudioFileInfo audioInfo = new AudioFileInfo();
                        audioInfo.name = file.getName();
                        audioInfo.path = file.getPath();
                        audioInfo.lastModified = Long.valueOf(file.lastModified());
                        String path = file.getPath();
                        File audioFile = new File(path);
                        long duration = 0;
                        // Only files of at least 1024 bytes are probed, so a 500-byte file gets a
                        // duration of -1 without a retriever being opened.
                        if (audioFile.exists() && audioFile.length() >= 1024) {
                            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                            try {
                                mediaMetadataRetriever.setDataSource(AppContext.getAppContext(), Uri.parse(path));
                                // The duration comes back as a string of milliseconds.
                                String durationText = mediaMetadataRetriever.extractMetadata(
                                        MediaMetadataRetriever.METADATA_KEY_DURATION);
                                if (!TextUtils.isEmpty(durationText)) {
                                    // If the key is missing or the retriever throws, duration
                                    // stays 0. So 0 marks unreadable metadata, while -1 marks a
                                    // file too small to hold audio.
                                    duration = Long.parseLong(durationText);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    // Released in finally so the retriever is freed even when
                                    // setDataSource or the parsing fails.
                                    mediaMetadataRetriever.release();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Missing or too small to hold audio
                            duration = -1;
                        }
                        audioInfo.duration = Long.valueOf(duration);
                        records.add(audioInfo);
                        continue;
                    }
                    // Missing or empty recordings are removed
                    file.delete();
                }
            }
        }
        if (records.size() > 1) {
            Comparator recordTimeComparator = new RecordTimeComparator();
            if (records.size() > 1) {
                Collections.sort(records, recordTimeComparator);
            }
        }
        // The list is posted rather than applied here, so the adapter and views are only touched
        // on the main handler's thread.
        AppContext.mainHandler.post(new RecordListUpdater(mainActivity, records));
    }
}
