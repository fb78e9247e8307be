/*
 * Queues non-null elements first-in first-out in a power-of-two array, wrapping indices by masking
 * and doubling the array whenever an add fills it.
 */
package unnamed

open class RingBuffer<T : Any> {

    private var head = 0
    private var tail = 0
    private var elements: Array<Any?> = arrayOfNulls(16)

    fun addLast(element: T) {
        elements[tail] = element
        tail = (tail + 1) and elements.lastIndex

        // Tail meeting head after an add means full; growing at once keeps head == tail meaning
        // empty.
        if (tail == head) grow()
    }

    fun grow() {
        val oldElements = elements
        val newElements = arrayOfNulls<Any>(oldElements.size shl 1)
        // Copies head..end and then 0..head, so elements land in order from 0 up to the old size.
        oldElements.copyInto(newElements, 0, head, oldElements.size)
        oldElements.copyInto(newElements, oldElements.size - head, 0, head)

        elements = newElements
        head = 0
        tail = oldElements.size
    }

    fun removeFirst(): T? {
        val result = when (head) {
            tail -> return null
            else -> elements[head] as T
        }

        elements[head] = null // Do not keep reference, so that remove element could be garbage collected
        head = (head + 1) and elements.lastIndex
        return result
    }

    fun isEmpty(): Boolean = head == tail
}
