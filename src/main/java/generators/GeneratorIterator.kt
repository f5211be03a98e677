/*
 * Lazily iterates a GeneratorSequence: initialValue() gives the first element, nextValue(previous)
 * gives each later one, and a null ends iteration.
 */
package generators

import java.util.NoSuchElementException

public class GeneratorIterator<T : Any>(val source: GeneratorSequence<T>) : Iterator<T> {
    var currentValue: T? = null
    /**
     * -2 means not started, -1 means a value was handed out and the next is pending, 0 means
     * exhausted, 1 means a value is ready.
     */
    var state = -2

    private fun computeNext() {
        currentValue = if (state == -2) source.initialValue() else source.nextValue(currentValue!!)
        state = if (currentValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) this.computeNext()
        return state == 1
    }

    override fun next(): T {
        if (state < 0) this.computeNext()
        if (state == 0) throw NoSuchElementException()
        val result = currentValue as T
        state = -1
        return result
    }
}
