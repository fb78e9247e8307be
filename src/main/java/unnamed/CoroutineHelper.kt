package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** Starts a coroutine in a scope on a dispatcher (kotlinx.coroutines). */
object CoroutineHelper {
    @JvmStatic
    fun launch(context: CoroutineContext, scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(context, block = block)
}

/** The dispatchers the app's coroutines run on. */
object AppDispatchers {
    @JvmField
    val MAIN: CoroutineContext = Dispatchers.Main
}

/** The app-wide coroutine scope. */
object ScopeProvider {
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    @JvmStatic
    fun getScope(): CoroutineScope = GlobalScope
}

/** Suspends for a time. */
object DelayHelper {
    @JvmStatic
    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)
}
