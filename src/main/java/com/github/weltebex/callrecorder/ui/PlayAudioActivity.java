/*
 * Plays one recording passed in the launching intent under "KEY_DATA", shows its name, date,
 * progress and waveform, and offers share, rename and delete. onCreate binds the layout, rejects a
 * missing or empty file, fills the header text, then creates the MediaPlayer, registers its
 * listeners and calls prepareAsync while a WaveformLoader runs on the background handler. While
 * the player is playing, progressUpdater reposts itself on the main handler to refresh the times
 * and progress views. It is removed on pause and in onDestroy, which also releases the player and
 * clears the field that every handler null-checks.
 */
package com.github.weltebex.callrecorder.ui;

import app.ads.AppContext;
import app.ads.BaseAdActivity;
import app.ads.LifecycleOwnerHolder;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBindings;

import com.github.weltebex.callrecorder.App;
import com.github.weltebex.callrecorder.R;
import com.github.weltebex.callrecorder.ui.view.AudioWaveformView;

import app.diagnostics.DurationFormatter;

import databinding.PlayAudioBinding;

import java.io.File;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import insets.InsetsHelper;

import model.AudioFileInfo;

import app.callrecorder.listeners.PlaybackCompletionListener;
import app.callrecorder.listeners.DeleteClickListener;
import app.callrecorder.listeners.WaveformLoader;
import app.callrecorder.listeners.DialogShowListener;
import app.callrecorder.listeners.PlaybackPreparedListener;
import app.callrecorder.listeners.RenameClickListener;

public final class PlayAudioActivity extends BaseAdActivity implements View.OnClickListener,
        PopupMenu.OnMenuItemClickListener {
    public static final Companion Companion = new Companion();
    public MediaPlayer mediaPlayer;
    public AudioFileInfo recordInfo;
    public PlayAudioBinding binding;
    /**
     * Runs on the main handler and ends its own loop as soon as the player is null or not playing,
     * so completion needs no explicit removal; otherwise it refreshes the views and reposts itself
     * every 30 ms.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            boolean needNext = mediaPlayer != null && mediaPlayer.isPlaying();
            if (!needNext) {
                return;
            }

            updateProgress(mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0,
                    mediaPlayer != null ? mediaPlayer.getDuration() : 0);
            AppContext.mainHandler.postDelayed(this, 30);
        }
    };

    public static final class Companion {
    }

    @Override
    public final ViewGroup getAdContainer() {
        return getBinding().flAdContainer;
    }

    @Override
    public final void initAds() {
        int adState = App.adState;
    }

    public final PlayAudioBinding getBinding() {
        return binding;
    }

    /**
     * Progress is a float ratio, so a zero duration gives NaN or Infinity rather than an
     * exception; e.g. current 15000 and duration 60000 give 0.25, which the waveform gets directly
     * and the progress bar gets as 2500 on a 0..10000 scale.
     */
    public final void updateProgress(int current, int duration) {
        getBinding().tvCurTime.setText(DurationFormatter.formatDuration(current));
        getBinding().tvLastTime.setText(DurationFormatter.formatDuration(duration));
        float progress = ((float) current) / duration;
        getBinding().vFromView.setProgress(progress);
        getBinding().pbPercent.setProgress((int) (progress * 10000));
    }

    @Override
    public void onClick(View v) {
        // The id is boxed so a null view yields null and falls through every check; the nesting
        // tests back, share, more, replay and forward in turn, and the innermost test for
        // play/pause returns on any other id.
        Integer id = v != null ? v.getId() : null;
        if (id == null || id != R.id.ivBack) {
            if (id == null || id != R.id.ivShare) {
                if (id == null || id != R.id.ivMore) {
                    if (id == null || id != R.id.ivReplay) {
                        if (id == null || id != R.id.ivForward) {
                            if (id == null || id != R.id.ivPlayOrResume) {
                                return;
                            }

                            // Pausing must also remove the updater callback, and starting must
                            // post it, because progressUpdater only continues while the player
                            // reports playing; the icon shows the next action.
                            boolean isPlaying = mediaPlayer != null && mediaPlayer.isPlaying();
                            if (isPlaying) {
                                if (mediaPlayer != null) {
                                    mediaPlayer.pause();
                                }

                                AppContext.mainHandler.removeCallbacks(progressUpdater);
                                getBinding().ivPlayOrResume.setImageResource(R.drawable.ic_vector_play);
                            } else {
                                if (mediaPlayer != null) {
                                    mediaPlayer.start();
                                }

                                AppContext.mainHandler.post(progressUpdater);
                                getBinding().ivPlayOrResume.setImageResource(R.drawable.ic_vector_pause);
                            }
                            return;
                        }

                        // Skips forward 5000 ms, clamped to the duration: at 58000 of 60000 it
                        // seeks to 60000.
                        int skip = 5*1000;
                        if (mediaPlayer == null) { return; }
                        mediaPlayer.seekTo(Math.min(mediaPlayer.getCurrentPosition() + skip
                                , mediaPlayer != null ? mediaPlayer.getDuration() : 0));
                        return;
                    }

                    // Skips back 5000 ms, clamped at zero: at 3000 it seeks to 0.
                    int skip = 5*1000;
                    if (mediaPlayer == null) { return; }
                    mediaPlayer.seekTo(Math.max(mediaPlayer.getCurrentPosition() - skip, 0));
                } else {
                    // The popup's item clicks go to onMenuItemClick.
                    final PopupMenu menu = new PopupMenu(this, v);
                    MenuInflater inflater = menu.getMenuInflater();
                    inflater.inflate(R.menu.menu_play_audio, menu.getMenu());
                    menu.show();
                    menu.setOnMenuItemClickListener(this);
                }
            } else {
                // Sharing silently does nothing when there is no record, no path or no file on
                // disk.
                if (recordInfo != null) {
                    String rPath = recordInfo.path;
                    if (rPath == null) {
                        return;
                    }

                    File file = new File(rPath);
                    if (!file.exists()) {
                        return;
                    }

                    Intent intent = new Intent(Intent.ACTION_SEND);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        String pkgName = getPackageName();
                        Uri uri = FileProvider.getUriForFile(this, pkgName + ".fileProvider", file);

                        // Putting the Uri in the ClipData as well lets the read-permission grant
                        // flag apply to it.
                        intent.setClipData(ClipData.newRawUri("Preview", uri));
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        // Gives the receiver temporary read access to the content Uri.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    }

                    intent.setType("audio/*");

                    Intent chooserIntent = Intent.createChooser(intent, "Share");
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(chooserIntent);
                    }
                }

            }
        } else {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(R.layout.activity_play_audio, null, false);
        // Bind every view of the layout; a missing view is reported by its resource name
        PlayAudioBinding b = null;
        int id;
        // Each step stores its id before the lookup, so a break leaves b null and id naming the
        // first view that was not found.
        missingId:
        {
            id = R.id.flAdContainer;
            FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (flAdContainer == null) {
                break missingId;
            }
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.ivForward;
            ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
            if (ivForward == null) {
                break missingId;
            }
            id = R.id.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }
            id = R.id.ivPlayOrResume;
            ImageView ivPlayOrResume = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayOrResume == null) {
                break missingId;
            }
            id = R.id.ivReplay;
            ImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
            if (ivReplay == null) {
                break missingId;
            }
            id = R.id.ivShare;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }
            id = R.id.pbPercent;
            ProgressBar pbPercent = ViewBindings.findChildViewById(rootView, id);
            if (pbPercent == null) {
                break missingId;
            }
            id = R.id.tvAudioName;
            TextView tvAudioName = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioName == null) {
                break missingId;
            }
            id = R.id.tvAudioTime;
            TextView tvAudioTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioTime == null) {
                break missingId;
            }
            id = R.id.tvCurTime;
            TextView tvCurTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCurTime == null) {
                break missingId;
            }
            id = R.id.tvLastTime;
            TextView tvLastTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLastTime == null) {
                break missingId;
            }
            id = R.id.vCardBg;
            View vCardBg = ViewBindings.findChildViewById(rootView, id);
            if (vCardBg == null) {
                break missingId;
            }
            id = R.id.vFromView;
            AudioWaveformView vFromView = ViewBindings.findChildViewById(rootView, id);
            if (vFromView == null) {
                break missingId;
            }
            id = R.id.vTitleBar;
            LinearLayout vTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (vTitleBar == null) {
                break missingId;
            }
            // The layout root is cast to ConstraintLayout, so a root of another type throws
            // ClassCastException here.
            b = new PlayAudioBinding((ConstraintLayout) rootView, flAdContainer, ivBack, ivForward, ivMore,
                    ivPlayOrResume, ivReplay, ivShare, pbPercent, tvAudioName, tvAudioTime, tvCurTime,
                    tvLastTime, vCardBg, vFromView, vTitleBar);
        }
        if (b == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = b;
        setContentView(getBinding().rootView);

        InsetsHelper.applyTopInset(getBinding().vTitleBar);

        // Listener
        getBinding().ivBack.setOnClickListener(this);
        getBinding().ivShare.setOnClickListener(this);
        getBinding().ivMore.setOnClickListener(this);
        getBinding().ivReplay.setOnClickListener(this);
        getBinding().ivForward.setOnClickListener(this);
        getBinding().ivPlayOrResume.setOnClickListener(this);

        // Playback controls stay disabled until the player is prepared; PlaybackPreparedListener
        // enables them again.
        getBinding().ivReplay.setEnabled(false);
        getBinding().ivForward.setEnabled(false);
        getBinding().ivPlayOrResume.setEnabled(false);

        Intent data = getIntent();
        // The extra may be absent, leaving recordInfo null and the path null, which the next check
        // turns into a toast and finish.
        recordInfo = (AudioFileInfo) data.getSerializableExtra("KEY_DATA");

        String filePath = recordInfo != null ? recordInfo.path : null;
        if (TextUtils.isEmpty(filePath)) {
            Toast.makeText(this, R.string.file_not_exists, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // A zero-length file is rejected the same way as a missing one, so an empty recording
        // never reaches the player.
        boolean exist = TextUtils.isEmpty(filePath)
                ? false : (new File(filePath).exists() && (new File(filePath)).length() != 0);
        if (!exist) {
            Toast.makeText(this, R.string.file_not_exists, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        getBinding().tvAudioName.setText(LifecycleOwnerHolder.formatRecordingName(recordInfo != null ? recordInfo.name
                : null));

        // The subtitle joins the short weekday name, the medium date and, after a katakana middle
        // dot, the short time, all in the default locale.
        long recordTime = recordInfo != null ? recordInfo.lastModified : 0L;
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        Date date = new Date(recordTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String dayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
        getBinding().tvAudioTime.setText(dayName + ", " + dateFormat.format(date) + "\u30fb"
                + timeFormat.format(date));

        mediaPlayer = new MediaPlayer();
        // Any exception from setting the data source is handled like a missing file: toast, stack
        // trace, finish.
        try {
            mediaPlayer.setDataSource(AppContext.getAppContext(), Uri.parse(recordInfo != null ? recordInfo.path : null));
        } catch (Exception e) {
            Toast.makeText(this, R.string.file_not_exists, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            finish();
            return;
        }
        if (mediaPlayer != null) {
            // Both listeners are registered before prepareAsync so the prepared and completion
            // callbacks cannot be missed.
            mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(this));
        }
        // Init
        AppContext.backgroundHandler.post(new WaveformLoader(recordInfo, this));
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        }
        if (mediaPlayer != null) {
            mediaPlayer.prepareAsync();
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The callback is removed before release so a pending run cannot touch a released player;
        // nulling the field makes later callbacks and clicks skip it.
        AppContext.mainHandler.removeCallbacks(progressUpdater);

        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Returns true for every item, matched or not, marking the click as handled.
        Integer id = item != null ? item.getItemId() : null;
        if (id == null || id != R.id.rename) {
            if (id == null || id != R.id.delete) {
                return true;
            }

            // Deletion only proceeds through DeleteClickListener on the positive button; cancel
            // just dismisses.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.hint_delete_record_title)
                    .setMessage(R.string.hint_delete_record_desc)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.delete, new DeleteClickListener(this))
                    .show();
        } else {
            // The rename field starts with the currently shown name and the cursor after its last
            // character.
            View myView = LayoutInflater.from(this).inflate(R.layout.view_add_text, null);

            EditText topEditText = myView.findViewById(R.id.etText);
            topEditText.setText(getBinding().tvAudioName.getText());
            topEditText.setSelection(getBinding().tvAudioName.getText() != null ? getBinding().tvAudioName.getText().length() : 0);

            // create() is used instead of show() so the show listener can be attached before the
            // dialog appears.
            final AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.rename)
                    .setView(myView)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.save, new RenameClickListener(topEditText, this))
                    .create();

            dialog.setOnShowListener(new DialogShowListener(topEditText));

            dialog.show();
        }

        return true;
    }
}
