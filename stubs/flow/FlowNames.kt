// Stand-ins naming kotlinx-coroutines' public Flow, FlowCollector and MutableStateFlow as app.dispatch.TypeDispatcher uses them.
package flow

import kotlinx.coroutines.flow.MutableStateFlow

typealias Collector = kotlinx.coroutines.flow.FlowCollector<Any?>

typealias MutableState = kotlinx.coroutines.flow.MutableStateFlow<Any?>

typealias Stream = kotlinx.coroutines.flow.Flow<Any?>

object States {
    fun create(value: Any?): MutableState = MutableStateFlow(value)
}
