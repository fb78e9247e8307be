package unnamed;

import kotlinx.coroutines.ExperimentalCoroutinesApi;

import org.jetbrains.annotations.NotNull;

@ExperimentalCoroutinesApi
public interface BroadcastChannel<E> extends ChannelLike<E> {
    @NotNull
    Subscription<E> openSubscription();
}
