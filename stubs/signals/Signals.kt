// Stand-ins for the ads SDK's signal generator and its webview handle (not on Maven Central) that app.dispatch.TypeDispatcher's init callbacks update.
package signals

import reporting.EventSink
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/** Tracks webview initialization: retries so far, whether it succeeded; initializeWebView starts another try. */
class SignalGenerator(val reportContext: Any?, val reportSink: EventSink, private val initializer: Runnable) {
    val retryCount = AtomicInteger()
    val initialized = AtomicBoolean()

    fun initializeWebView() = initializer.run()
}

class WebViewHandle
