package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A flag kept in the app's settings under [key]. */
class ObservableProperty(private val key: String, private val default: Boolean) : ReadWriteProperty<Any?, Boolean> {
    override fun getValue(thisRef: Any?, property: KProperty<*>) = PrefsHelper.getBoolean(key, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) = PrefsHelper.putBoolean(key, value)
}
