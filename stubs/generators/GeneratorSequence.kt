// Stand-in for the Kotlin stdlib's private GeneratorSequence (behind generateSequence), which generators.GeneratorIterator iterates.
package generators

class GeneratorSequence<T : Any>(
    private val getInitialValue: () -> T?,
    private val getNextValue: (T) -> T?,
) : Sequence<T> {
    fun initialValue(): T? = getInitialValue()

    fun nextValue(value: T): T? = getNextValue(value)

    override fun iterator(): Iterator<T> = GeneratorIterator(this)
}
