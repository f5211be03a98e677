package app.transport

import app.logging.LogWriter
import javax.net.ssl.HandshakeCompletedListener
import javax.net.ssl.SSLSocket
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import lexer.AbstractJsonLexer
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.TlsVersion
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import java.net.UnknownServiceException

class SpecSelectorTest {
    /** Stands for the platform's TLS socket: keeps the protocol and suite lists it is given. */
    private class Socket(supportedSuites: Array<String>) : SSLSocket() {
        private val supported = supportedSuites
        /**
         * The fallback signal starts out enabled nowhere, so it can appear only if selection adds
         * it.
         */
        private var suites = supportedSuites.filter { it != "TLS_FALLBACK_SCSV" }.toTypedArray()
        private var protocols = arrayOf("TLSv1.2")
        override fun getSupportedCipherSuites() = supported
        override fun getEnabledCipherSuites() = suites
        override fun setEnabledCipherSuites(value: Array<String>) { suites = value }
        override fun getSupportedProtocols() = arrayOf("TLSv1.2", "TLSv1.3")
        override fun getEnabledProtocols() = protocols
        override fun setEnabledProtocols(value: Array<String>) { protocols = value }
        override fun getSession() = throw UnsupportedOperationException()
        override fun addHandshakeCompletedListener(listener: HandshakeCompletedListener?) {}
        override fun removeHandshakeCompletedListener(listener: HandshakeCompletedListener?) {}
        override fun startHandshake() {}
        override fun setUseClientMode(mode: Boolean) {}
        override fun getUseClientMode() = true
        override fun setNeedClientAuth(need: Boolean) {}
        override fun getNeedClientAuth() = false
        override fun setWantClientAuth(want: Boolean) {}
        override fun getWantClientAuth() = false
        override fun setEnableSessionCreation(flag: Boolean) {}
        override fun getEnableSessionCreation() = true
    }

    /**
     * The specs name only the first two suites, so the third must be removed from the socket's
     * enabled list.
     */
    private val suites = arrayOf("TLS_AES_128_GCM_SHA256", "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256", "TLS_RSA_WITH_AES_256_CBC_SHA")

    /**
     * The spec lists ECDHE before TLS_AES, but the socket keeps its own order, as the assertion
     * below shows.
     */
    private fun spec(version: TlsVersion) = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
        .tlsVersions(version)
        .cipherSuites(CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_AES_128_GCM_SHA256)
        .build()

    @Test
    fun choosesFirstCompatibleSpecFromNextIndexRecordsLaterFitAndThrowsWhenNoneFits() {
        val socket = Socket(suites)
        val tls13 = spec(TlsVersion.TLS_1_3)
        val first12 = spec(TlsVersion.TLS_1_2)
        val second12 = spec(TlsVersion.TLS_1_2)
        // tls13 cannot fit because the socket enables only TLSv1.2, so the first call skips index
        // 0 and takes index 1.
        val selector = SpecSelector(listOf(tls13, first12, second12))

        assertSame(first12, selector.chooseSpecForSocket(socket))
        // nextIndex points just past the chosen spec: 1 + 1 = 2.
        assertEquals(2, selector.nextIndex)
        // second12 at index 2 would still fit, so another compatible spec remains.
        assertTrue(selector.hasCompatibleSpec())
        // The socket keeps only what the spec and the socket share.
        assertArrayEquals(arrayOf("TLSv1.2"), socket.enabledProtocols)
        assertArrayEquals(arrayOf("TLS_AES_128_GCM_SHA256", "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256"), socket.enabledCipherSuites)

        // The search resumes at index 2 rather than 0, so the second TLS 1.2 spec is returned and
        // nextIndex becomes 3.
        assertSame(second12, selector.chooseSpecForSocket(socket))
        assertEquals(3, selector.nextIndex)
        assertFalse(selector.hasCompatibleSpec())

        // With nextIndex at the end of the list no spec is tried, and the failure must leave
        // nextIndex at 3.
        try {
            selector.chooseSpecForSocket(socket)
            fail("no spec is left")
        } catch (e: UnknownServiceException) {
            assertTrue(e.message!!.startsWith("Unable to find acceptable protocols. isFallback=false"))
        }
        assertEquals(3, selector.nextIndex)
    }

    @Test
    fun aFallbackConnectionAlsoOffersTheFallbackSignalWhenSupported() {
        val socket = Socket(suites + "TLS_FALLBACK_SCSV")
        val selector = SpecSelector(listOf(spec(TlsVersion.TLS_1_2)))
        // Only with fallback set, and only because this socket supports TLS_FALLBACK_SCSV, is the
        // signal appended after the shared suites.
        selector.fallback = true
        selector.chooseSpecForSocket(socket)
        assertArrayEquals(arrayOf("TLS_AES_128_GCM_SHA256", "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256", "TLS_FALLBACK_SCSV"), socket.enabledCipherSuites)
    }

    @Test
    fun logCallsPassIndexFlagsTextAndValues() {
        val lines = mutableListOf<List<Any?>>()
        val writer = object : LogWriter {
            override fun log(level: Int, service: Boolean, remote: Boolean, message: String, first: Any?, second: Any?, third: Any?) {
                lines.add(listOf(level, service, remote, message, first, second, third))
            }
        }
        // The level 6 and the flags true and false given here must reach the writer on every call.
        val logger = SpecSelector(writer, 6, true, false)
        logger.logText("plain")
        // The values come before the text in these calls, but the writer gets the text first and
        // the values after it.
        logger.logWithTwoValues("a", 2, "two")
        logger.logWithThreeValues("three", 1, null, "c")
        assertEquals(
            listOf(
                listOf(6, true, false, "plain", null, null, null),
                listOf(6, true, false, "two", "a", 2, null),
                listOf(6, true, false, "three", 1, null, "c")
            ),
            lines
        )
    }

    @Test
    fun readValueBuildsTheSameTreeAsTheLibraryParserAtAnyDepth() {
        // 250 nested objects around [1]; the reader must match the library parser at this depth.
        val deep = "{\"k\":".repeat(250) + "[1]" + "}".repeat(250)
        // "null" in quotes must stay a string, while the bare null becomes a JSON null; [] and {}
        // must stay empty.
        val text = """{"a": [1, "x", null, true, []], "b": {"c": "null", "d": {}}, "e": $deep}"""
        val reader = SpecSelector(Json.configuration, AbstractJsonLexer(text))
        assertEquals(Json.parseToJsonElement(text), reader.readValue())
        // Reading a value leaves nextIndex at 0.
        assertEquals(0, reader.nextIndex)
    }

    @Test
    fun lenientModeReadsUnquotedKeysAndTrailingCommasNeedTheirSetting() {
        val lenient = Json { isLenient = true; allowTrailingComma = true }
        // Unquoted keys and the bare value x need isLenient; the commas before ] and } need
        // allowTrailingComma.
        val text = """{a: [1, 2,], b: {c: x,},}"""
        assertEquals(lenient.parseToJsonElement(text), SpecSelector(lenient.configuration, AbstractJsonLexer(text)).readValue())

        // isLenient alone does not allow a trailing comma.
        val strict = Json { isLenient = true }
        try {
            SpecSelector(strict.configuration, AbstractJsonLexer("[1, 2,]")).readValue()
            fail("trailing comma without its setting")
        } catch (e: SerializationException) {
            assertTrue(e.message!!.contains("Trailing comma before the end of JSON array"))
        }
    }
}
