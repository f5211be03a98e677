// Stand-in for the ads SDK's event reporting (not on Maven Central) that app.dispatch.TypeDispatcher's signal callbacks write to: events are kept in the sink, nothing is sent.
package reporting

import android.util.Pair

/** Keeps the events reported to it, each as action plus parameters. */
class EventSink {
    val events = mutableListOf<Map<String, String?>>()
}

object EventLog {
    fun record(context: Any?, sink: EventSink, action: String, vararg params: Pair<String, String?>) {
        val event = linkedMapOf<String, String?>("action" to action)
        for (p in params) event[p.first] = p.second
        synchronized(sink) { sink.events.add(event) }
    }
}
