package unnamed

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/** Events by key: an observer gets each value posted under its key after it started observing, on the main thread. */
object LiveEvents {
    private val channels = HashMap<String, MutableLiveData<Any?>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun channel(key: String) = synchronized(channels) { channels.getOrPut(key) { MutableLiveData() } }

    fun observe(key: String, owner: LifecycleOwner, observer: (Any?) -> Unit) {
        val data = channel(key)
        var skipPosted = data.value != null
        data.observe(owner) { value ->
            if (skipPosted) skipPosted = false else observer(value)
        }
    }

    fun post(key: String, value: Any?) {
        val data = channel(key)
        mainHandler.post { data.value = value }
    }
}
