package unnamed

import java.util.NoSuchElementException

class FilteringSequence<T>(
    private val sequence: Sequence<T>,
    private val expected: Boolean,
    private val predicate: (T) -> Boolean
) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {

        val iterator = sequence.iterator()

        var nextState: Int = -1 // -1 for the unknown state of the next item, 0 for no more values, 1 for found the next item.
        var nextItem: T? = null

        private fun calcNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item) == expected) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }

        override fun next(): T {
            if (nextState == -1)
                calcNext()
            if (nextState == 0) throw NoSuchElementException()
            val result = nextItem as T
            // Drop the reference to the returned item and mark it consumed
            nextItem = null
            nextState = -1
            return result
        }
    }
}
