package unnamed

import android.app.NotificationChannel
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The channel a notification goes to, and what follows once it is posted. */
object NotifyHelper {
    /** The given channel where it exists, else the system's default channel. */
    @JvmStatic
    fun resolveChannel(manager: NotificationManagerCompat, channelId: String): String =
        if (manager.getNotificationChannel(channelId) != null) channelId
        else NotificationChannel.DEFAULT_CHANNEL_ID

    /** Runs [onPosted] when the user lets the app's notifications show. */
    @JvmStatic
    fun postNotification(context: Context, messageId: String, source: String, onPosted: () -> Unit) {
        if (NotificationSettings.areNotificationsEnabled2(context)) onPosted()
    }
}
