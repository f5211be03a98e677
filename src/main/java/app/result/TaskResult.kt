package app.result

/**
 * Outcome of a ServerRequestTask: a value, or the error that stopped the request.
 */
data class TaskResult(@JvmField val value: Any? = null, @JvmField val error: Throwable? = null)
