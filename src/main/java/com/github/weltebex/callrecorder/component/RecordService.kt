/*
 * Runs audio recording as a bound service that mirrors the AudioRecorder's state in one ongoing
 * notification. The ticker, posted on the shared main handler, polls the recorder roughly every 96
 * ms, refreshes the notification once per new second and passes elapsed time and amplitude to each
 * TickListener. stopRecording finishes the recorder, removes the ticker and stops the service, and
 * clients reach the instance through LocalBinder.
 */
package com.github.weltebex.callrecorder.component

import android.app.Notification.FLAG_ONGOING_EVENT
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import app.ads.AppContext
import app.notification.NotificationChannelHelper
import app.recorder.AudioRecorder
import app.diagnostics.DurationFormatter
import com.github.weltebex.callrecorder.R
import com.github.weltebex.callrecorder.ui.RecordAudioActivity
import java.text.SimpleDateFormat

class RecordService : Service(), AudioRecorder.AudioRecorderListener {

    @JvmField
    val recorder = AudioRecorder()
    /**
     * Holds the whole seconds last shown in the notification, and buildNotification multiplies it
     * by 1000 to format milliseconds.
     */
    var elapsedSeconds = 0L
    /**
     * Every notify and cancel call here uses this id, so each update replaces the same
     * notification.
     */
    val notificationId = 0x3E9
    /**
     * onCreate replaces this with a timestamped name, so a time of 123456 ms gives
     * Recorder_123456.wav.
     */
    var fileName = "Recorder_"

    interface TickListener {
        fun onTick(timeInMills: Long)
        fun onAmplitude(amplitude: Int)
    }

    val listeners = ArrayList<TickListener>()

    val dir = AppContext.getAppContext().getExternalFilesDir("audio")?.path ?: ""

    private val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")

    /**
     * The ticker also calls this whenever the whole-second count changes, and FLAG_ONGOING_EVENT
     * keeps the user from swiping the notification away.
     */
    override fun onRecording(recorder: AudioRecorder) {
        val notiTitle = getString(R.string.currently_recording)
        val builder = buildNotification(notiTitle)
        val notification = builder.build()
        notification.flags = notification.flags or FLAG_ONGOING_EVENT
        (AppContext.getAppContext().getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            .notify(notificationId, notification)
    }

    override fun onPaused(recorder: AudioRecorder) {
        val notiTitle = getString(R.string.recording_paused)
        val builder = buildNotification(notiTitle)
        val notification = builder.build()
        notification.flags = notification.flags or FLAG_ONGOING_EVENT
        (AppContext.getAppContext().getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            .notify(notificationId, notification)
    }

    override fun onResumed(recorder: AudioRecorder) {
        val notiTitle = getString(R.string.currently_recording)
        val builder = buildNotification(notiTitle)
        val notification = builder.build()
        notification.flags = notification.flags or FLAG_ONGOING_EVENT
        (AppContext.getAppContext().getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            .notify(notificationId, notification)
    }

    /**
     * The destroyed, discarded and stopped callbacks all cancel the same notification.
     */
    override fun onDestroyed(recorder: AudioRecorder) {
        (AppContext.getAppContext().getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            .cancel(notificationId)
    }

    override fun onDiscarded(recorder: AudioRecorder) {
        (AppContext.getAppContext().getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            .cancel(notificationId)
    }

    override fun onStopped(recorder: AudioRecorder) {
        (AppContext.getAppContext().getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            .cancel(notificationId)
    }

    fun buildNotification(notiTitle: String): NotificationCompat.Builder {
        val intent = Intent(this, RecordAudioActivity::class.java)
        // PendingIntent flags must state mutability on newer Android versions, and tapping the
        // notification opens RecordAudioActivity.
        val pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE)
        // Touching the helper creates the notification channel on first use
        val channelHelper = NotificationChannelHelper
        val builder = NotificationCompat.Builder(this, NotificationChannelHelper.CHANNEL_SYSTEM)
        with(builder) {
            setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_DEFAULT)
            setContentTitle(notiTitle)
            // An elapsedSeconds of 75 is passed to the formatter as 75000 ms.
            setContentText(DurationFormatter.formatDuration(elapsedSeconds * 1000))
            setWhen(System.currentTimeMillis())
            setSmallIcon(R.drawable.ic_notificaiton)
            setSound(null)
            setContentIntent(pi)
        }
        return builder
    }

    /**
     * Clearing isRecording first makes any pending ticker run return without rescheduling.
     * MediaRecorder.stop can throw, so release runs in finally either way. onStopped then reaches
     * this service through the listener set in onCreate, which cancels the notification.
     */
    fun stopRecording() {
        try {
            recorder.isRecording = false
            recorder.mediaRecorder?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            recorder.mediaRecorder?.release()
        }
        recorder.mediaRecorder = null
        recorder.listener?.onStopped(recorder)
        AppContext.mainHandler.removeCallbacks(ticker)
        stopSelf()
    }

    @JvmField
    val ticker = object : Runnable {
        override fun run() {
            if (!recorder.isRecording) return
            // The stopwatch must be set while isRecording is true, or the !! throws. An elapsed
            // time of 2350 ms gives 2 s: if elapsedSeconds was 1, it becomes 2 and the
            // notification is reposted, while listeners still get 2350 on every tick.
            val elapsed = SystemClock.elapsedRealtime() - recorder.stopwatch!!.startTime
            val amplitude = recorder.mediaRecorder?.maxAmplitude ?: 0
            if (elapsedSeconds != elapsed / 1000) {
                elapsedSeconds = elapsed / 1000
                onRecording(recorder)
            }
            listeners.forEach {
                it.onTick(elapsed)
                it.onAmplitude(amplitude)

            }
            // The ticker reschedules itself after 96 ms until isRecording turns false.
            AppContext.mainHandler.postDelayed(this, 96)
        }
    }

    override fun onCreate() {
        super.onCreate()
        fileName = "Recorder_${System.currentTimeMillis()}.wav"
        // Registering this service as the listener routes the recorder's state callbacks to the
        // notification methods above.
        recorder.listener = this
    }

    inner class LocalBinder : Binder() {
        /**
         * Hands bound clients in the same process the service instance itself, which they can use
         * to add TickListeners or call stopRecording.
         */
        fun getService(): RecordService = this@RecordService
    }

    override fun onBind(intent: Intent): IBinder {
        return LocalBinder()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }
}
