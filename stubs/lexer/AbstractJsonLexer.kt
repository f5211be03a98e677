// Stand-in for kotlinx-serialization's internal AbstractJsonLexer (Kotlin-internal, not callable from the app) that app.transport.SpecSelector's JSON reader drives.
package lexer

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.internal.TC_BEGIN_LIST
import kotlinx.serialization.json.internal.TC_BEGIN_OBJ
import kotlinx.serialization.json.internal.TC_COLON
import kotlinx.serialization.json.internal.TC_COMMA
import kotlinx.serialization.json.internal.TC_END_LIST
import kotlinx.serialization.json.internal.TC_END_OBJ
import kotlinx.serialization.json.internal.TC_EOF
import kotlinx.serialization.json.internal.TC_OTHER
import kotlinx.serialization.json.internal.TC_STRING
import kotlinx.serialization.json.internal.TC_STRING_ESC
import kotlinx.serialization.json.internal.TC_WHITESPACE
import kotlinx.serialization.json.internal.tokenDescription

/** Reads JSON tokens from a string; every method skips whitespace first. */
open class AbstractJsonLexer(private val source: String) {
    var currentPosition = 0

    private fun skipWhitespace(): Int {
        while (currentPosition < source.length && tokenClass(source[currentPosition]) == TC_WHITESPACE) currentPosition++
        return currentPosition
    }

    fun peekNextToken(): Byte {
        val pos = skipWhitespace()
        return if (pos < source.length) tokenClass(source[pos]) else TC_EOF
    }

    fun consumeNextToken(): Byte {
        val token = peekNextToken()
        if (token != TC_EOF) currentPosition++
        return token
    }

    fun consumeNextToken(expected: Byte): Byte {
        val token = peekNextToken()
        if (token != expected) fail("Expected ${tokenDescription(expected)}, but had '${source.getOrNull(currentPosition) ?: "EOF"}' instead")
        currentPosition++
        return expected
    }

    /** True when the next token can start a value or a key (not , : } ] or the end). */
    fun canConsumeValue(): Boolean {
        val pos = skipWhitespace()
        return pos < source.length && source[pos] !in "}]:,"
    }

    fun consumeString(): String {
        consumeNextToken(TC_STRING)
        val out = StringBuilder()
        while (true) {
            if (currentPosition >= source.length) fail("Unexpected EOF", currentPosition)
            val c = source[currentPosition++]
            when (c) {
                '"' -> return out.toString()
                '\\' -> out.append(escape())
                else -> out.append(c)
            }
        }
    }

    /** An unquoted run of characters up to the next whitespace or structural character. */
    fun consumeStringLenient(): String {
        if (peekNextToken() == TC_STRING) return consumeString()
        val start = currentPosition
        while (currentPosition < source.length && tokenClass(source[currentPosition]) == TC_OTHER) currentPosition++
        if (currentPosition == start) fail("Expected beginning of the string, but got ${source.getOrNull(start) ?: "EOF"}")
        return source.substring(start, currentPosition)
    }

    fun fail(message: String, position: Int = currentPosition, hint: String = ""): Nothing =
        throw SerializationException("Unexpected JSON token at offset $position: $message" + (if (hint.isEmpty()) "" else " $hint") + "\nJSON input: $source")

    private fun escape(): Char {
        if (currentPosition >= source.length) fail("Unexpected EOF after escape character")
        return when (val c = source[currentPosition++]) {
            'n' -> '\n'; 't' -> '\t'; 'r' -> '\r'; 'b' -> '\b'; 'f' -> '\u000C'
            'u' -> {
                if (currentPosition + 4 > source.length) fail("Unexpected EOF during unicode escape")
                // A non-hex digit throws NumberFormatException here, where the library's lexer
                // fails with a SerializationException.
                source.substring(currentPosition, currentPosition + 4).toInt(16).toChar().also { currentPosition += 4 }
            }
            '"', '\\', '/' -> c
            else -> fail("Invalid escaped char '$c'")
        }
    }

    private fun tokenClass(c: Char): Byte = when (c) {
        ' ', '\n', '\r', '\t' -> TC_WHITESPACE
        ',' -> TC_COMMA
        ':' -> TC_COLON
        '{' -> TC_BEGIN_OBJ
        '}' -> TC_END_OBJ
        '[' -> TC_BEGIN_LIST
        ']' -> TC_END_LIST
        '"' -> TC_STRING
        '\\' -> TC_STRING_ESC
        else -> TC_OTHER
    }
}
