package unnamed

import org.greenrobot.eventbus.EventBus

/** The app's event bus (greenrobot EventBus). */
object EventBus2 {
    @JvmStatic
    fun getInstance(): EventBus = EventBus.getDefault()
}
