package app.dispatch

object UrlBuilder {
    /** Joins scheme, host and port, e.g. "http://", "192.168.1.5", ":4000". */
    @JvmStatic
    fun build(scheme: String, host: String, port: String): String = scheme + host + port
}
