// Stand-in for the ads SDK component input (not on Maven Central) that app.dispatch.TypeDispatcher builds its provider graph from.
package source

open class ComponentSource
