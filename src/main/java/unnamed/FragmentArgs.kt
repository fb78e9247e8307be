package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/** Reads the fragment's argument [key]. */
@Suppress("UNCHECKED_CAST")
fun <T> params(key: String) = ReadOnlyProperty<Fragment, T> { fragment, _ -> fragment.requireArguments().get(key) as T }

/** Sets the fragment's arguments. */
fun Fragment.putArguments(vararg pairs: Pair<String, Any?>) {
    arguments = bundleOf(*pairs)
}
