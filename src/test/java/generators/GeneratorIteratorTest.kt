package generators

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test

class GeneratorIteratorTest {
    @Test
    fun iteratesFromTheInitialValueUntilTheGeneratorReturnsNull() {
        // Starts at 1 and doubles while below 4, so the values are 1, 2, 4.
        val sequence = GeneratorSequence({ 1 }, { if (it < 4) it * 2 else null })
        assertEquals(listOf(1, 2, 4), sequence.toList())
        // A null initial value gives a sequence with no elements.
        val empty = GeneratorIterator(GeneratorSequence<Int>({ null }, { it }))
        assertFalse(empty.hasNext())
        assertThrows(NoSuchElementException::class.java) { empty.next() }
    }
}
