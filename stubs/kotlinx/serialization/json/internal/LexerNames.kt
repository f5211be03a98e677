// Stand-ins for kotlinx-serialization's internal lexer names (token classes, tokenDescription, invalidTrailingComma; Kotlin-internal in the library) that app.transport.SpecSelector uses.
@file:JvmName("LexerNamesStandIn")
package kotlinx.serialization.json.internal

import lexer.AbstractJsonLexer

const val TC_OTHER: Byte = 0
const val TC_STRING: Byte = 1
const val TC_STRING_ESC: Byte = 2
const val TC_WHITESPACE: Byte = 3
const val TC_COMMA: Byte = 4
const val TC_COLON: Byte = 5
const val TC_BEGIN_OBJ: Byte = 6
const val TC_END_OBJ: Byte = 7
const val TC_BEGIN_LIST: Byte = 8
const val TC_END_LIST: Byte = 9
const val TC_EOF: Byte = 10

fun tokenDescription(token: Byte) = when (token) {
    TC_STRING -> "quotation mark '\"'"
    TC_STRING_ESC -> "string escape sequence '\\'"
    TC_COMMA -> "comma ','"
    TC_COLON -> "colon ':'"
    TC_BEGIN_OBJ -> "start of the object '{'"
    TC_END_OBJ -> "end of the object '}'"
    TC_BEGIN_LIST -> "start of the array '['"
    TC_END_LIST -> "end of the array ']'"
    TC_EOF -> "end of the input"
    else -> "valid token"
}

fun AbstractJsonLexer.invalidTrailingComma(entity: String = "object"): Nothing =
    fail("Trailing comma before the end of JSON $entity", currentPosition - 1,
        "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingCommas = true' in 'Json {}' builder to support them.")
