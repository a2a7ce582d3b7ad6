/*
 * Registers the app's notification channel, with no badge and no sound, on API 26 and above, when
 * the helper object is first initialized.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.ads.AppContext

object NotificationChannelHelper {
  init {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val channel = NotificationChannel(
          CHANNEL_SYSTEM,
          CHANNEL_SYSTEM,
          NotificationManager.IMPORTANCE_DEFAULT
      )
      channel.setShowBadge(false)
      channel.setSound(null, null)
      val notificationManager = AppContext.getAppContext().getSystemService(
          Context.NOTIFICATION_SERVICE
      ) as NotificationManager
      notificationManager.createNotificationChannel(channel)
    }
  }

  /**
   * Because this is const, its value is inlined wherever it is read, so reading it alone does not
   * run the init block.
   */
  const val CHANNEL_SYSTEM = "System"
}
