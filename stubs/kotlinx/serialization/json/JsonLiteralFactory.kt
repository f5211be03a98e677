// Stand-in for kotlinx-serialization's internal JsonLiteral(content, isString) constructor that app.transport.SpecSelector calls; builds the same literal through the public factories.
@file:JvmName("JsonLiteralStandIn")
@file:OptIn(ExperimentalSerializationApi::class)
package kotlinx.serialization.json

import kotlinx.serialization.ExperimentalSerializationApi

/**
 * An unquoted content of "null" throws here, unlike the library's internal constructor, which
 * accepts it.
 */
fun JsonLiteral(content: String, isString: Boolean): JsonPrimitive =
    if (isString) JsonPrimitive(content) else JsonUnquotedLiteral(content)
