// Stand-ins for kotlinx-coroutines' internal SafeCollector and NULL symbol that app.dispatch.TypeDispatcher uses.
package flowinternal

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/** Passes values to the collector until released; an emission after that is an error. */
class CheckedCollector(private val collector: FlowCollector<Any?>, collectContext: CoroutineContext) : FlowCollector<Any?> {
    @Volatile
    private var released = false

    /**
     * Unlike SafeCollector, emission context goes unchecked.
     */
    override suspend fun emit(value: Any?) {
        check(!released) { "Flow invariant is violated: emission after the collection ended" }
        collector.emit(value)
    }

    fun releaseIntercepted() {
        released = true
    }
}

object Symbols {
    val nullValue: Any = object : Any() {
        override fun toString() = "NULL"
    }
}
