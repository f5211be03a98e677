// Stand-in for the ads SDK's runtime and its error reporter (not on Maven Central) that app.dispatch.TypeDispatcher reports to: reports are logged and kept, nothing is sent.
package runtime

import android.util.Log

class AdRuntime private constructor() {
    val errorReporter = ErrorReporter()

    companion object {
        val shared = AdRuntime()
    }
}

class ErrorReporter {
    val reports = mutableListOf<String>()

    @Synchronized
    fun report(where: String, error: Throwable) {
        reports.add(where)
        Log.e("Ads", where, error)
    }
}
