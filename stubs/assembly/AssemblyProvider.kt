// Stand-in for an ads SDK Dagger factory (not on Maven Central) that app.dispatch.TypeDispatcher wires into its provider graph.
package assembly

import graph.ProviderNode

class AssemblyProvider(a: Any, b: Any, c: Any, d: Any, e: Any, f: Any) : ProviderNode(a, b, c, d, e, f)
