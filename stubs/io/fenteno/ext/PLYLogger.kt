// Stand-in for the Fenteno paywall SDK (not on Maven Central): plain local replacement of the members io.fenteno.storage.PLYExpiredSubscriptionsStorage uses.
package io.fenteno.ext

import android.util.Log

/** Writes to the platform log under the tag "Fenteno". */
object PLYLogger {
    fun e(message: String, throwable: Throwable) = log(message, throwable, LogLevel.ERROR)

    fun internalLog(message: String, throwable: Throwable?, level: LogLevel) = log(message, throwable, level)

    fun log(message: String, throwable: Throwable?, level: LogLevel) {
        val priority = when (level) {
            LogLevel.DEBUG -> Log.DEBUG
            LogLevel.INFO -> Log.INFO
            LogLevel.WARN -> Log.WARN
            LogLevel.ERROR -> Log.ERROR
        }
        Log.println(priority, "Fenteno", if (throwable == null) message else "$message: $throwable")
    }
}
