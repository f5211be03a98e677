// Stand-ins for OkHttp members that app.transport.SpecSelector reads but OkHttp keeps to itself: ConnectionSpec's cipherSuitesAsString (internal) and tlsVersionsAsString (private), CipherSuite.ORDER_BY_NAME (internal).
package app.transport

import okhttp3.CipherSuite
import okhttp3.ConnectionSpec

val ConnectionSpec.cipherSuitesAsString: Array<String>?
    get() = cipherSuites?.map { it.javaName }?.toTypedArray()

val ConnectionSpec.tlsVersionsAsString: Array<String>?
    get() = tlsVersions?.map { it.javaName }?.toTypedArray()

/** Orders suite names ignoring their 4-character "TLS_" or "SSL_" prefix, as OkHttp does. */
val CipherSuite.Companion.ORDER_BY_NAME: Comparator<String>
    get() = Comparator { a, b ->
        var i = 4
        val limit = minOf(a.length, b.length)
        while (i < limit) {
            if (a[i] != b[i]) return@Comparator if (a[i] < b[i]) -1 else 1
            i++
        }
        a.length.compareTo(b.length)
    }
