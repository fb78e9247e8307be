/*
 * A channel that can be sent to and can also open a receive channel to subscribe with; the API is
 * marked experimental.
 */
package unnamed;

import kotlinx.coroutines.ExperimentalCoroutinesApi;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.channels.SendChannel;

import org.jetbrains.annotations.NotNull;

@ExperimentalCoroutinesApi
public interface BroadcastChannel<E> extends SendChannel<E> {
    @NotNull
    ReceiveChannel<E> openSubscription();
}
