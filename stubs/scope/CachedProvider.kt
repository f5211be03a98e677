// Stand-in for the ads SDK's copy of Dagger's DoubleCheck (not on Maven Central) that app.dispatch.TypeDispatcher wraps its providers in.
package scope

import supply.ValueSource

/** Asks the wrapped provider once and then returns that value; a plain value is its own result. */
class CachedProvider private constructor(private val source: Any) : ValueSource {
    private var done = false
    private var value: Any? = null

    @Synchronized
    override fun get(): Any? {
        if (!done) {
            value = if (source is ValueSource) source.get() else source
            done = true
        }
        return value
    }

    companion object {
        /** Wraps a provider; one already cached is returned as it is. */
        @JvmStatic
        fun of(source: Any): Any = source as? CachedProvider ?: CachedProvider(source)
    }
}
