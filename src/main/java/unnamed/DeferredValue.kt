package unnamed

open class DeferredValue<T> protected constructor() : CompletableBase<T>(null, false), BaseConsumer<T>, Awaitable<T> {
    public override fun <R> registerClause(
        select: SelectInstance<R>,
        block: suspend (value: T) -> R
    ) {
        registerClauseImpl(select, block)
    }

    public override val completed: T
        get() = completedResult() as T

    /**
     * Suspends until this value is complete and returns the result.
     */
    public override suspend fun await(): T = awaitResult() as T
}
