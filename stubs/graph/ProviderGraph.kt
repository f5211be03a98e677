// Stand-in for the ads SDK's Dagger provider classes (not on Maven Central) that app.dispatch.TypeDispatcher wires into a graph: plain lazy providers.
package graph

import source.ComponentSource
import supply.ValueSource

/** A provider over its inputs (other providers or plain values): each get() builds a new unit. */
open class ProviderNode(vararg inputs: Any?) : ValueSource {
    val inputs: List<Any?> = inputs.toList()

    override fun get(): Any? = ProvidedUnit(this)
}

/** What a provider built; it names the provider it came from. */
class ProvidedUnit(val node: ProviderNode)

class IndexedProvider(source: Any, index: Int) : ProviderNode(source, index)

class PairProvider(first: Any, second: Any, index: Int) : ProviderNode(first, second, index)

class LinkProvider(vararg inputs: Any) : ProviderNode(*inputs) {
    constructor(first: Any, second: Any, third: Any, index: Int) : this(first, second, third, index as Any)
}

class SlotProvider(a: Any, b: Any, c: Any, d: Any, e: Any, index: Int) : ProviderNode(a, b, c, d, e, index)

class AggregateProvider(a: Any, b: Any, c: Any, d: Any, e: Any, f: Any, g: Any, h: Any, i: Any, index: Int) :
    ProviderNode(a, b, c, d, e, f, g, h, i, index)

/**
 * Without inputs, a slot that is filled once with its delegate and forwards get() to it (throws
 * while empty); with a source and an index, a provider like the others.
 */
class DelegateSlot(vararg inputs: Any) : ProviderNode(*inputs) {
    var delegate: Any? = null

    constructor(source: Any, index: Int) : this(source, index as Any)

    override fun get(): Any? {
        if (inputs.isNotEmpty()) return super.get()
        val target = delegate ?: throw IllegalStateException("slot has no delegate yet")
        return if (target is ValueSource) target.get() else target
    }
}

/** The module over the component's source. */
class SourceModule(val source: ComponentSource)

object StaticProviders {
    val standard = ProviderNode("standard")
    val crash = ProviderNode("crash")
    val appOpen = ProviderNode("appOpen")
    val extra = ProviderNode("extra")
}

/** The built component: its module and the providers it exposes. */
class ComponentProvider {
    var module: Any? = null
    var core: Any? = null
    var aggregate: Any? = null
    var tail: Any? = null
}
