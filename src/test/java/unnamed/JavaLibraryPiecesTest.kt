/*
 * Checks, on the plain JVM, pure helpers for rounding doubles, iterating, futures, reading time,
 * lazily parsed protobuf fields and cubic easing. Each test feeds fixed inputs and compares exact
 * results, using the local assertThrows for the error cases.
 */
package unnamed

import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.SettableFuture
import com.google.protobuf.ByteString
import com.google.protobuf.ExtensionRegistry
import com.google.protobuf.StringValue
import java.math.RoundingMode
import java.util.concurrent.ExecutionException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/** The library pieces in unnamed that compute something on their own (Guava, protobuf, easing). */
class JavaLibraryPiecesTest {

    /**
     * The AssertionError from fail is itself caught below and then fails the isInstance check, so
     * a block that throws nothing still fails the test. Passing AssertionError or Throwable as the
     * type would let such a block pass.
     */
    private fun assertThrows(type: Class<out Throwable>, block: () -> Unit) {
        try {
            block()
            fail("expected " + type.simpleName)
        } catch (e: Throwable) {
            assertTrue(e.toString(), type.isInstance(e))
        }
    }

    @Test
    fun doubleRoundingFollowsEachMode() {
        val modes = listOf(RoundingMode.FLOOR, RoundingMode.CEILING, RoundingMode.DOWN, RoundingMode.UP,
            RoundingMode.HALF_EVEN, RoundingMode.HALF_UP, RoundingMode.HALF_DOWN)
        // For -2.5: FLOOR gives -3, CEILING -2, DOWN (toward zero) -2 and UP (away from zero) -3.
        // HALF_EVEN goes to the even neighbour, -2, HALF_UP goes away from zero, -3, and HALF_DOWN
        // goes toward zero, -2. For 2.7 there is no tie, so all three half modes give 3.
        assertEquals(listOf(-3L, -2L, -2L, -3L, -2L, -3L, -2L), modes.map { DoubleRounding.roundToLong(-2.5, it) })
        assertEquals(listOf(2L, 3L, 2L, 3L, 3L, 3L, 3L), modes.map { DoubleRounding.roundToLong(2.7, it) })
        assertEquals(listOf(-3.0, -2.0, -2.0, -3.0, -2.0, -3.0, -2.0), modes.map { DoubleRounding.roundToDouble(-2.5, it) })
        assertEquals(listOf(2.0, 3.0, 2.0, 3.0, 3.0, 3.0, 3.0), modes.map { DoubleRounding.roundToDouble(2.7, it) })
        // UNNECESSARY returns integral values unchanged and throws for 2.5. NaN throws, and 1e19
        // is above Long.MAX_VALUE, about 9.22e18, so it cannot become a long.
        assertEquals(4.0, DoubleRounding.roundToDouble(4.0, RoundingMode.UNNECESSARY), 0.0)
        assertTrue(DoubleRounding.isIntegral(1e300))
        assertFalse(DoubleRounding.isIntegral(0.5))
        assertEquals(-7L, DoubleRounding.roundToLong(-6.5, RoundingMode.UP))
        assertThrows(ArithmeticException::class.java) { DoubleRounding.roundToDouble(2.5, RoundingMode.UNNECESSARY) }
        assertThrows(ArithmeticException::class.java) { DoubleRounding.roundToDouble(Double.NaN, RoundingMode.FLOOR) }
        assertThrows(ArithmeticException::class.java) { DoubleRounding.roundToLong(1e19, RoundingMode.FLOOR) }
    }

    @Test
    fun computingIteratorStopsAtNull() {
        val powers = object : ComputingIterator<Int>(1) {
            // Starting from 1, each value is the previous one doubled, up to 8. For 8, computeNext
            // returns null and iteration ends, giving 1, 2, 4, 8.
            override fun computeNext(previous: Int) = if (previous < 8) previous * 2 else null
        }
        assertEquals(listOf(1, 2, 4, 8), powers.asSequence().toList())
        assertThrows(NoSuchElementException::class.java) { powers.next() }
        assertThrows(UnsupportedOperationException::class.java) { powers.remove() }
    }

    @Test
    fun iterablesOfListsAndOtherIterables() {
        val list = listOf(1, 2, 3, 4)
        // plain hides the List type, so getLast and skip are checked both on a list and on a
        // general iterable.
        val plain = Iterable { list.iterator() }
        assertEquals(4, Iterables.getLast(list))
        assertEquals(4, Iterables.getLast(plain))
        assertThrows(NoSuchElementException::class.java) { Iterables.getLast(emptyList<Int>()) }
        assertEquals(listOf(3, 4), Iterables.skip(list, 2).toList())
        assertEquals(listOf(3, 4), Iterables.skip(plain, 2).toList())
        assertEquals(emptyList<Int>(), Iterables.skip(list, 9).toList())
        // Calling remove before any next breaks the Iterator contract, so it throws
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { Iterables.skip(mutableSetOf(1, 2), 1).iterator().remove() }
        assertEquals(listOf(2, 4), Iterables.filter(list) { it % 2 == 0 }.toList())
        assertEquals(listOf("1", "2", "3", "4"), Iterables.transform(list) { it.toString() }.toList())
        assertEquals(listOf(1, 2, 3, 4, 1, 2, 3, 4), Iterables.concat(list, plain).toList())
        assertEquals(9, Iterables.getNext(emptyList<Int>(), 9))
        assertEquals(5, Iterables.getOnlyElement(listOf(5)))
        assertThrows(IllegalArgumentException::class.java) { Iterables.getOnlyElement(list) }
        val all = mutableListOf(0)
        assertTrue(Iterables.addAll(all, plain))
        assertEquals("[0, 1, 2, 3, 4]", Iterables.iterableToString(all))
        assertTrue(Iterables.isEmpty2(Iterable { emptyList<Int>().iterator() }))
    }

    @Test
    fun futuresThatAreDoneAndTransformed() {
        assertSame(Futures.immediateFuture<Any>(null), Futures.immediateFuture<Any>(null))
        assertEquals("a", Futures.getDone(Futures.immediateFuture("a")))
        val failure = IllegalStateException("x")
        try {
            Futures.getDone(Futures.immediateFailedFuture<String>(failure))
            fail()
        } catch (e: ExecutionException) {
            assertSame(failure, e.cause)
        }
        assertThrows(IllegalStateException::class.java) { Futures.getDone(SettableFuture.create<String>()) }
        val input = SettableFuture.create<Int>()
        // With the direct executor, the function runs on the thread that sets the input, so length
        // is done with 42 right after set(21).
        val length = Futures.transform(input, { it!! * 2 }, MoreExecutors.directExecutor())
        assertFalse(length.isDone)
        input.set(21)
        assertEquals(42, Futures.getDone(length))
    }

    @Test
    fun tickSourceReadsNanoseconds() {
        val start = TickSource.getSystem().readNanos()
        Thread.sleep(20)
        val elapsed = TickSource.getSystem().readNanos() - start
        assertTrue(elapsed.toString(), elapsed in 20_000_000L..10_000_000_000L)
    }

    @Test
    fun lazyFieldParsesOnFirstReadAndKeepsWhatIsSet() {
        val field = LazyField()
        field.extensionRegistry = ExtensionRegistry.getEmptyRegistry()
        field.value = StringValue.of("hello").toByteString()
        // Before parsing, the size is the byte length. getValue parses with the default instance
        // as prototype. setValue returns the previous message and drops the byte form, so the size
        // then comes from the new message.
        assertEquals(field.value.size(), field.serializedSize)
        assertEquals(StringValue.of("hello"), field.getValue(StringValue.getDefaultInstance()))
        assertEquals(StringValue.of("hello"), field.setValue(StringValue.of("bye")))
        assertEquals(StringValue.of("bye").serializedSize, field.serializedSize)
        assertNull(field.value)

        val broken = LazyField()
        broken.extensionRegistry = ExtensionRegistry.getEmptyRegistry()
        broken.value = ByteString.copyFrom(byteArrayOf(0x0a, 0x05, 0x61))   // a string field cut short
        assertNull(broken.getValue(StringValue.getDefaultInstance()))
        val unset = LazyField()
        assertEquals(0, unset.serializedSize)
        assertSame(StringValue.getDefaultInstance(), unset.getValue(StringValue.getDefaultInstance()))
        assertEquals(0, unset.serializedSize)
    }

    @Test
    fun cubicEasingRunsFromBeginToBeginPlusChange() {
        val easing = CubicEasing()
        assertEquals(10.0, easing.easeOut(0.0, 10.0, 20.0, 4.0), 1e-9)
        assertEquals(30.0, easing.easeOut(4.0, 10.0, 20.0, 4.0), 1e-9)
        // 27.5 is 10 + 20 × 0.875, where 0.875 = 1 − 0.5³, the cubic ease-out value at half of the
        // 4-unit duration.
        assertEquals(27.5, easing.easeOut(2.0, 10.0, 20.0, 4.0), 1e-9)      // fast start, slow end
        assertEquals(10.0, easing.easeInOut(0.0, 10.0, 20.0, 4.0), 1e-9)
        // 11.25 is 10 + 10 × 0.5³: a quarter of the time covers an eighth of the first half's 10
        // units.
        assertEquals(11.25, easing.easeInOut(1.0, 10.0, 20.0, 4.0), 1e-9)    // first half: slow start
        assertEquals(20.0, easing.easeInOut(2.0, 10.0, 20.0, 4.0), 1e-9)
        assertEquals(30.0, easing.easeInOut(4.0, 10.0, 20.0, 4.0), 1e-9)
    }
}
