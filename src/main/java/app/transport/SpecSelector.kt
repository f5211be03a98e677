/*
 * Serves four roles chosen by the constructor, each reading the shared source through a cast: a
 * set for getSpecs, a LogWriter for the log methods, a JSON lexer for the readers and parseObject,
 * and a list of ConnectionSpec for chooseSpecForSocket. The mutable fields change meaning with the
 * role. In TLS selection, nextIndex is the next spec to try and lenient records whether a later
 * spec still fits. In parsing, nextIndex counts object depth, lenient loosens string reading and
 * fallback permits trailing commas.
 */
package app.transport

import app.logging.LogWriter
import app.policy.SpecPolicy
import java.net.UnknownServiceException
import javax.net.ssl.SSLSocket
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonConfiguration
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonLiteral
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import lexer.AbstractJsonLexer
import kotlinx.serialization.json.internal.TC_BEGIN_LIST
import kotlinx.serialization.json.internal.TC_BEGIN_OBJ
import kotlinx.serialization.json.internal.TC_COLON
import kotlinx.serialization.json.internal.TC_COMMA
import kotlinx.serialization.json.internal.TC_END_LIST
import kotlinx.serialization.json.internal.TC_END_OBJ
import kotlinx.serialization.json.internal.TC_OTHER
import kotlinx.serialization.json.internal.TC_STRING
import kotlinx.serialization.json.internal.invalidTrailingComma
import kotlinx.serialization.json.internal.tokenDescription
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.internal.indexOf
import okhttp3.internal.intersect

class SpecSelector : SpecPolicy {
  /**
   * Holds whatever object the constructor received, so a method used with the wrong kind fails its
   * cast with ClassCastException.
   */
  @JvmField
  val source: Any

  @JvmField
  var lenient: Boolean

  @JvmField
  var fallback: Boolean

  @JvmField
  var nextIndex: Int

  constructor(specs: HashSet<*>,
  lenient: Boolean, nextIndex: Int, fallback: Boolean) {
    source = specs
    this.lenient = lenient
    this.nextIndex = nextIndex
    this.fallback = fallback
  }
  constructor(logger: LogWriter,
              nextIndex: Int, lenient: Boolean, fallback: Boolean) {
    source = logger
    this.nextIndex = nextIndex
    this.lenient = lenient
    this.fallback = fallback
  }
  constructor(configuration: JsonConfiguration, lexer: AbstractJsonLexer) {
    source = lexer
    lenient = configuration.isLenient
    fallback = configuration.allowTrailingComma
    nextIndex = 0
  }
  constructor(connectionSpecs: List<*>) {
    source = connectionSpecs
    lenient = false
    fallback = false
    nextIndex = 0
  }
  /**
   * Returns lenient, which chooseSpecForSocket sets to whether a spec after the chosen one also
   * fits the socket.
   */
  override fun hasCompatibleSpec(): Boolean {
    return lenient
  }

  override fun isFallback(): Boolean {
    return fallback
  }

  /**
   * Only a selector built by the HashSet constructor can answer, because any other source fails
   * this cast.
   */
  override fun getSpecs(): Set<*> {
    return source as Set<*>
  }

  override fun getNextIndex(): Int {
    return nextIndex
  }

  /**
   * Picks the first spec at or after nextIndex that fits the socket and moves nextIndex past it so
   * a retry resumes there. It then narrows the socket's enabled protocols and suites. Example: for
   * specs [A, B, C] with nextIndex 0 and a socket that fits B and C, A is skipped, B is chosen,
   * nextIndex becomes 2, and C makes lenient true.
   */
  @Throws(UnknownServiceException::class)
  fun chooseSpecForSocket(socket: SSLSocket): ConnectionSpec {
    var specIndex = nextIndex
    @Suppress("UNCHECKED_CAST")
    val source = source as List<ConnectionSpec>
    val size = source.size
    var i = specIndex
    var tlsSpec: ConnectionSpec? = null
    while (true) {
      if (i >= size) {
        break
      }
      val connectionSpec = source[i]
      if (connectionSpec.isCompatible(socket)) {
        tlsSpec = connectionSpec
        specIndex=i+1
        nextIndex=specIndex
        break
      }
      i++
    }
    // No spec from nextIndex onward fits, so nextIndex and lenient stay unchanged and the message
    // lists the fallback flag, every spec and the socket's protocols.
    if (tlsSpec == null) {
      val isFallback = fallback
      val specs = source.toString()
      val protocols = socket.enabledProtocols!!.contentToString()
      val msg = "Unable to find acceptable protocols. isFallback=$isFallback, modes=$specs, supported protocols=$protocols"
      throw UnknownServiceException(msg)
    }
    // When the chosen spec is the last one, this range is empty and lenient becomes false.
    var hasMoreCompatible = false
    for (i1 in nextIndex until source.size) {
      if (source[i1].isCompatible(socket)) {
        hasMoreCompatible = true
        break
      }
    }
    lenient = hasMoreCompatible

    val useFallback = fallback
    val spec = tlsSpec!!

    // A spec without a cipher suite list keeps every suite the socket already enables; otherwise
    // only suites also named by the spec remain.
    val cipherSuitesIntersection = spec.cipherSuitesAsString?.let {
      socket.enabledCipherSuites.intersect(
        it,
        CipherSuite.ORDER_BY_NAME
      )
    } ?: socket.enabledCipherSuites
    val tlsVersionsIntersection = spec.tlsVersionsAsString?.let {
      socket.enabledProtocols.intersect(
        it,
        naturalOrder()
      )
    } ?: socket.enabledProtocols
    val supportedCipherSuites = socket.supportedCipherSuites
    val indexOfFallbackScsv = supportedCipherSuites.indexOf(
      "TLS_FALLBACK_SCSV",
      CipherSuite.ORDER_BY_NAME
    )
    // A fallback connection also offers TLS_FALLBACK_SCSV when the socket supports it.
    val cipherSuitesCopy = if (useFallback && indexOfFallbackScsv != -1) {
      // The SCSV name is taken from the socket's supported list and appended after the narrowed
      // suites.
      cipherSuitesIntersection + supportedCipherSuites[indexOfFallbackScsv]
    } else {
      cipherSuitesIntersection
    }

    val specCipherSuites2 = ConnectionSpec.Builder(spec)
      .cipherSuites(*cipherSuitesCopy)
      .tlsVersions(*tlsVersionsIntersection)
      .build()
    val tlsVersionsIntersection2 = tlsVersionsIntersection
    if (specCipherSuites2.tlsVersions != null) {
      socket.enabledProtocols = tlsVersionsIntersection2
    }
    val cipherSuitesCopy2 = cipherSuitesCopy
    if (specCipherSuites2.cipherSuites != null) {
      socket.enabledCipherSuites = cipherSuitesCopy2
    }
    // Returns the spec as given, not the narrowed copy; the narrowing is applied only to the
    // socket.
    return spec

  }

  /**
   * Reads one object on the deep-recursive path, getting each member value from callRecursive so
   * that nesting grows on the heap rather than the thread stack.
   */
  suspend fun DeepRecursiveScope<Unit, JsonElement>.parseObject(): JsonObject {
    val lex = source as AbstractJsonLexer
    var c = lex.consumeNextToken(TC_BEGIN_OBJ)
    if (lex.peekNextToken() == TC_COMMA) {
      lex.fail("Unexpected leading comma")
    }
    val result = mutableMapOf<String, JsonElement>()
    while (lex.canConsumeValue()) {
      val key = if (lenient) lex.consumeStringLenient() else  lex.consumeString()
      lex.consumeNextToken(TC_COLON)
      val element = callRecursive(Unit)
      result[key] = element
      c = lex.consumeNextToken()
      if (c == TC_COMMA) continue
      if (c == TC_END_OBJ) break
      lex.fail("Expected end of the object or comma")
    }
    // c is still TC_BEGIN_OBJ only when the loop never ran, as in {}, so the closing brace is
    // consumed here.
    if (c == TC_BEGIN_OBJ) {
      lex.consumeNextToken(TC_END_OBJ)
    } else if (c == TC_COMMA) {
      if (!fallback) {
        lex.invalidTrailingComma("object")
      }
      lex.consumeNextToken(TC_END_OBJ)
    }

    return JsonObject(result)
  }

  /**
   * Each log method forwards nextIndex, lenient and fallback ahead of the text and fills unused
   * value slots with null; all of them need the LogWriter constructor.
   */
  fun logText(text: String) {
    (source as LogWriter).log(nextIndex, lenient, fallback, text, null, null, null)
  }
  fun logWithValue(s:Any?,text: String) {
    (source as LogWriter).log(nextIndex, lenient, fallback, text, s, null, null)
  }

  fun logWithTwoValues(s:Any?,t:Any?,text: String) {
    (source as LogWriter).log(nextIndex, lenient, fallback, text, s, t, null)
  }
  fun logWithThreeValues(text: String,s:Any?,t:Any?,f:Any?) {
    (source as LogWriter).log(nextIndex, lenient, fallback, text, s, t, f)
  }

  /**
   * Picks a reader from the peeked token without consuming it, so each reader consumes its own
   * opening token.
   */
  fun readValue(): JsonElement {
    val lexer = source as AbstractJsonLexer
    return when (val tokenClass = lexer.peekNextToken()) {
      TC_STRING -> readLiteral(true)
      TC_OTHER -> readLiteral(false)
      TC_BEGIN_OBJ -> {
        // Object nesting of depth 200 is read through DeepRecursiveFunction.
        val element = if (++nextIndex == 200) {
          DeepRecursiveFunction<Unit, JsonElement> {
            if (lexer.peekNextToken() == TC_BEGIN_OBJ) parseObject() else readValue()
          }.invoke(Unit)
        } else {
          var c = lexer.consumeNextToken(TC_BEGIN_OBJ)
          if (lexer.peekNextToken() == TC_COMMA) {
            lexer.fail("Unexpected leading comma")
          }
          val result = mutableMapOf<String, JsonElement>()
          while (lexer.canConsumeValue()) {
            val key = if (lenient) lexer.consumeStringLenient() else lexer.consumeString()
            lexer.consumeNextToken(TC_COLON)
            result[key] = readValue()
            c = lexer.consumeNextToken()
            if (c == TC_COMMA) continue
            if (c != TC_END_OBJ) {
              lexer.fail("Expected end of the object or comma")
            }
            break
          }
          if (c == TC_BEGIN_OBJ) {
            lexer.consumeNextToken(TC_END_OBJ)
          } else if (c == TC_COMMA) {
            if (!fallback) {
              lexer.invalidTrailingComma("object")
            }
            lexer.consumeNextToken(TC_END_OBJ)
          }
          JsonObject(result)
        }
        // Undoes the increment once the object is read, so sibling objects see the same depth.
        // Example: reading {"a":{}} raises nextIndex to 2 for the inner object and brings it back
        // to 0 at the end.
        nextIndex -= 1
        element
      }
      TC_BEGIN_LIST -> readArray()
      else -> lexer.fail("Cannot read Json element because of unexpected ${tokenDescription(tokenClass)}")
    }
  }

  fun readArray(): JsonArray {
    val lexer = source as AbstractJsonLexer
    var c = lexer.consumeNextToken()
    if (lexer.peekNextToken() == TC_COMMA) lexer.fail("Unexpected leading comma")
    val result = mutableListOf<JsonElement>()
    while (lexer.canConsumeValue()) {
      // read an element
      val element = readValue()
      result.add(element)
      // Check the next token
      c = lexer.consumeNextToken()
      if (c != TC_COMMA) {
        val isEnd = c == TC_END_LIST
        val curPosition = lexer.currentPosition
        if (!isEnd) {
          lexer.fail("Expected end of the array or comma", curPosition)
        }
      }
    }
    if (c == TC_BEGIN_LIST) {
      lexer.consumeNextToken(TC_END_LIST)
    } else if (c == TC_COMMA) {
      if (!fallback) {
        lexer.invalidTrailingComma("array")
      }
      lexer.consumeNextToken(TC_END_LIST)
    }
    return JsonArray(result)
  }
  /**
   * Unquoted tokens, and quoted ones too in lenient mode, go through consumeStringLenient. An
   * unquoted null becomes JsonNull, while a quoted "null" stays a string literal.
   */
  fun readLiteral(isString: Boolean): JsonPrimitive {
    val lenientMode=lenient
    val lexer= source as AbstractJsonLexer
    val  value = if (lenientMode || !isString) lexer.consumeStringLenient() else lexer.consumeString()
    if (!isString && value == "null") return JsonNull
    return JsonLiteral(value, isString)
  }
}
