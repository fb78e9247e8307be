/*
 * Runs small standalone helpers, one per test: a growable ring buffer, index range checks, a set
 * builder, filtering and one-shot sequences, duration units, null-first comparison, a flattening
 * collector, a counter, a thread-local holder, an ancestor match chain, and name and annotation
 * lookups. Each test builds its own inputs. The one shared object is the singleton
 * LocalHolder.INSTANCE, whose local value the counter test clears.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.FqName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/** The library pieces in unnamed that compute something on their own (kotlin stdlib, reflect, coroutines). */
class KotlinLibraryPiecesTest {

    @Test
    fun ringBufferKeepsOrderThroughGrowthAndEmpties() {
        val buffer = RingBuffer<Int>()
        // An empty buffer answers null rather than throwing, and that null is what stops
        // generateSequence below.
        assertNull(buffer.removeFirst())
        // Draining through generateSequence stops at the first null from removeFirst. The result
        // equals 0 until 40 only if growth kept every element in FIFO order.
        repeat(40) { buffer.addLast(it) }          // past the first 16 slots: grows twice
        assertEquals((0 until 40).toList(), generateSequence { buffer.removeFirst() }.toList())
        assertTrue(buffer.isEmpty())
        buffer.addLast(7)                          // head and tail wrap after draining
        // After a full drain the buffer must still accept and return elements at whatever slot
        // head and tail now point to.
        assertEquals(7, buffer.removeFirst())
    }

    @Test
    fun rangeCheckAcceptsTheSizeAndRejectsBeyond() {
        // A toIndex equal to size is allowed as an exclusive end, and 0 with size 0 covers the
        // empty range.
        checkToIndex(0, 0)
        checkToIndex(3, 3)
        try {
            checkToIndex(4, 3)
            fail()
        } catch (e: IndexOutOfBoundsException) {
            // The message text is checked exactly, so any change to its wording breaks this test.
            assertEquals("toIndex (4) is greater than size (3).", e.message)
        }
    }

    @Test
    fun setBuilderBuildsAReadOnlySet() {
        // The capacity hint of 2 is below the three adds, and the duplicate "a" is dropped, which
        // leaves two elements.
        val builder = createSetBuilder<String>(2)
        builder.add("a"); builder.add("b"); builder.add("a")
        val set = buildSet(builder)
        assertEquals(setOf("a", "b"), set)
        // buildSet must return a read-only set: the cast to MutableSet compiles, but add throws
        // UnsupportedOperationException.
        try {
            (set as MutableSet<String>).add("c")
            fail()
        } catch (e: UnsupportedOperationException) {
        }
        assertEquals(setOf(1), singletonSet(1))
    }

    @Test
    fun sequencesFilterAndAreConsumedOnce() {
        val numbers = (1..6).asSequence()
        // The boolean chooses whether matching elements are kept (true) or dropped (false). The
        // same source is reused because a range's sequence can be iterated many times.
        assertEquals(listOf(2, 4, 6), FilteringSequence(numbers, true) { it % 2 == 0 }.toList())
        assertEquals(listOf(1, 3, 5), FilteringSequence(numbers, false) { it % 2 == 0 }.toList())
        // No element passes, so hasNext is false and next must throw NoSuchElementException rather
        // than return null.
        val none = FilteringSequence(numbers, true) { it > 6 }.iterator()
        assertFalse(none.hasNext())
        try {
            none.next()
            fail()
        } catch (e: NoSuchElementException) {
        }
        // ConsumeOnceSequence allows one iterator. sum takes it (1+2+…+6 = 21), so the second
        // iterator call throws IllegalStateException.
        val once = ConsumeOnceSequence(numbers)
        assertEquals(21, once.sum())
        try {
            once.iterator()
            fail()
        } catch (e: IllegalStateException) {
        }
    }

    @Test
    fun durationsKeepTheirUnit() {
        assertEquals(1500L, durationOfMillis(1500).inWholeMilliseconds)   // millisecond unit
        // 1500 ms in nanoseconds is 1500 × 1,000,000 = 1,500,000,000.
        assertEquals(1_500_000_000L, durationOfMillis(1500).inWholeNanoseconds)
        assertEquals(7L, durationOf(7, 0).inWholeNanoseconds)             // nanosecond unit
        assertEquals(2_000_000L, millisToNanos(2))
    }

    @Test
    fun comparablesOrderNullsFirst() {
        // A null sorts before any value and two nulls are equal. Non-null values fall back to
        // compareTo, so only the sign of the result is checked.
        assertEquals(0, ComparableUtils.compare<String>(null, null))
        assertEquals(-1, ComparableUtils.compare(null, "a"))
        assertEquals(1, ComparableUtils.compare("a", null))
        assertTrue(ComparableUtils.compare("a", "b") < 0)
    }

    @Test
    fun collectorFlattensArraysCollectionsAndIterators() {
        // addAllFlattened expands arrays, collections and iterators one element at a time, skips
        // null and rejects other types such as a String. Five elements outgrow the initial size of
        // 2.
        val collector = ObjectCollector(2)
        collector.add(0)
        collector.addAllFlattened(arrayOf(1, 2))
        collector.addAllFlattened(listOf(3))
        collector.addAllFlattened(listOf(4).iterator())
        collector.addAllFlattened(null)
        assertEquals(listOf(0, 1, 2, 3, 4), collector.toArray(arrayOf()).toList())
        try {
            collector.addAllFlattened("5")
            fail()
        } catch (e: UnsupportedOperationException) {
        }
    }

    @Test
    fun counterAndThreadLocalState() {
        val counter = SequenceCounter()
        // The first next() returns 2 and each later call adds one.
        assertEquals(2L, counter.next())
        assertEquals(3L, counter.next())
        // getLocal hands back the same object on repeated calls from one thread until clearLocal,
        // after which a new one is made.
        val loop = LocalHolder.INSTANCE.getLocal()
        assertTrue(loop === LocalHolder.INSTANCE.getLocal())
        LocalHolder.INSTANCE.clearLocal()
        assertFalse(loop === LocalHolder.INSTANCE.getLocal())
    }

    @Test
    fun ancestorMatchWalksUpToAMatchedNode() {
        // isMatched walks up the parent chain. A null parent ends the walk unmatched, and a
        // MatchNode(true) anywhere above makes every node below it matched.
        assertFalse(AncestorMatchNode(null).isMatched)
        assertTrue(AncestorMatchNode(MatchNode(true)).isMatched)
        assertTrue(AncestorMatchNode(AncestorMatchNode(MatchNode(true))).isMatched)
        assertFalse(AncestorMatchNode(AncestorMatchNode(null)).isMatched)
    }

    @Test
    fun namesAndAnnotations() {
        // child appends one segment to the parent name.
        assertEquals(FqName("a.b.c"), FqNamesKt.child(FqName("a.b"), "c"))
        val annotations = Runnable::class.java.annotations   // @FunctionalInterface
        // findAnnotation matches on the annotation type's fully qualified name. Runnable carries
        // one annotation, so the converted list has one entry.
        assertNotNull(AnnotationUtilsKt.findAnnotation(annotations, FqName("java.lang.FunctionalInterface")))
        assertNull(AnnotationUtilsKt.findAnnotation(annotations, FqName("java.lang.Deprecated")))
        assertEquals(1, AnnotationUtilsKt.toAnnotationList(annotations).size)
    }
}
