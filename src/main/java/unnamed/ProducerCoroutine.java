/*
 * Coroutine that builds the block's continuation at construction, with itself as both receiver and
 * completion, without starting it. On cancellation it closes that continuation through
 * ChannelHelper.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

import org.jetbrains.annotations.NotNull;

public final class ProducerCoroutine extends BaseCoroutine {

    public final Continuation<Unit> channel;

    public ProducerCoroutine(@NotNull CoroutineContext parentContext, @NotNull SetterFunction<? super CoroutineScopeHolder, ? super Continuation<? super Unit>, ? extends Object> block) {
        super(parentContext, false);
        // The unintercepted form creates the continuation without running it or applying a
        // dispatcher.
        this.channel = IntrinsicsKt__IntrinsicsJvmKt.createCoroutineUnintercepted(block, this, this);
    }

    @Override
    public void onCancelled() {
        ChannelHelper.close(this.channel, this);
    }
}
