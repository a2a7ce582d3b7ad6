/*
 * Reads the recording's audio file and turns it into a decibel array with OfflineSignalHelper. It
 * then posts that array back through the main handler as a mode 0 ResultPoster, which draws it in
 * the waveform view.
 */
package app.callrecorder.listeners;

import com.github.weltebex.callrecorder.ui.PlayAudioActivity;

import audio.AudioFileReader;
import app.ads.AppContext;
import model.AudioFileInfo;
import app.diagnostics.OfflineSignalHelper;

public final class WaveformLoader implements Runnable {
    public final AudioFileInfo audioFileInfo;
    public final PlayAudioActivity activity;

    public WaveformLoader(AudioFileInfo audioFileInfo, PlayAudioActivity playAudioActivity) {
        this.audioFileInfo = audioFileInfo;
        this.activity = playAudioActivity;
    }

    @Override
    public final void run() {
        AudioFileInfo audioFileInfo = this.audioFileInfo;
        PlayAudioActivity playAudioActivity = this.activity;

        try {
            double[] dbData = OfflineSignalHelper.computeWaveform(AudioFileReader.read(audioFileInfo != null ? audioFileInfo.path : null));
            AppContext.mainHandler.post(new ResultPoster(playAudioActivity, dbData, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
