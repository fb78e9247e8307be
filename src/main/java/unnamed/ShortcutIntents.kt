package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.calvevan.major.business.shortcut.ShortcutParcel
import com.calvevan.major.module.lauch.LaunchActivity

/** The PendingIntent of a widget or notification click: it opens the app with the click's parcel. */
object ShortcutIntents {
    const val EXTRA_PARCEL = "shortcut_parcel"

    @JvmStatic
    fun create(context: Context, parcel: ShortcutParcel): PendingIntent {
        val intent = Intent(context, LaunchActivity::class.java)
            .putExtra(EXTRA_PARCEL, parcel)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return PendingIntent.getActivity(context, parcel.shortcutType.ordinal, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }
}
