package app.recorder;

import android.media.MediaRecorder;
import android.os.SystemClock;

import app.diagnostics.PreferenceStore;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone with MediaRecorder at the quality chosen in settings and tells its
 * listener of each state change.
 */
public final class AudioRecorder {
    /** Sampling and bit rates for the low, medium and high quality. */
    public static final int[] SAMPLING_RATES = {16000, 32000, 44100};
    public static final int[] BIT_RATES = {32000, 64000, 128000};

    public boolean isRecording;
    public MediaRecorder mediaRecorder;
    public AudioRecorderListener listener;
    public Stopwatch stopwatch;
    private String path;

    public interface AudioRecorderListener {
        void onRecording(AudioRecorder recorder);

        void onPaused(AudioRecorder recorder);

        void onResumed(AudioRecorder recorder);

        void onDestroyed(AudioRecorder recorder);

        void onDiscarded(AudioRecorder recorder);

        void onStopped(AudioRecorder recorder);
    }

    /** Time recorded so far is elapsedRealtime() - startTime; a resume moves startTime on by the pause. */
    public static final class Stopwatch {
        public long startTime = SystemClock.elapsedRealtime();
        public long pausedAt;
    }

    public void start(String path) throws IOException {
        int quality = PreferenceStore.getSelection();
        MediaRecorder recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioSamplingRate(SAMPLING_RATES[quality]);
        recorder.setAudioEncodingBitRate(BIT_RATES[quality]);
        recorder.setOutputFile(path);
        recorder.prepare();
        recorder.start();
        this.path = path;
        mediaRecorder = recorder;
        stopwatch = new Stopwatch();
        isRecording = true;
        if (listener != null) {
            listener.onRecording(this);
        }
    }

    public void pause() {
        mediaRecorder.pause();
        isRecording = false;
        stopwatch.pausedAt = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.onPaused(this);
        }
    }

    public void resume() {
        mediaRecorder.resume();
        stopwatch.startTime += SystemClock.elapsedRealtime() - stopwatch.pausedAt;
        isRecording = true;
        if (listener != null) {
            listener.onResumed(this);
        }
    }

    /** Stops without keeping anything: the file is deleted. */
    public void discard() {
        isRecording = false;
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                mediaRecorder.release();
            }
            mediaRecorder = null;
        }
        if (path != null) {
            new File(path).delete();
        }
        if (listener != null) {
            listener.onDiscarded(this);
        }
    }
}
