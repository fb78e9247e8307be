/*
 * Makes a sequence single-use: iterator() atomically swaps the stored sequence for null, so only
 * the first call, even among concurrent ones, succeeds and later calls throw
 * IllegalStateException.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

class ConsumeOnceSequence<T>(sequence: Sequence<T>) : Sequence<T> {

    private val sequenceRef = AtomicReference(sequence)

    override fun iterator(): Iterator<T> {
        val sequence = checkNotNull(sequenceRef.getAndSet(null)) {
            "This sequence can be consumed only once."
        }
        return sequence.iterator()
    }
}
