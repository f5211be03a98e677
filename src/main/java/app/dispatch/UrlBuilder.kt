package app.dispatch

/**
 * Plain concatenation: no separators are added, so the parts carry "://" and ":".
 */
object UrlBuilder {
    /** Joins scheme, host and port, e.g. "http://", "192.168.1.5", ":4000". */
    @JvmStatic
    fun build(scheme: String, host: String, port: String): String = scheme + host + port

    /** a * b / c + d in int arithmetic (an outlined helper of app.audio.MpegFrameHeader). */
    @JvmStatic
    fun mulDivAdd(a: Int, b: Int, c: Int, d: Int): Int = a * b / c + d
}
