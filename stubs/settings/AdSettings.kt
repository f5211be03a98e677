// Stand-in for the ads SDK's flag registry (not on Maven Central) that app.dispatch.TypeDispatcher reads: each flag has a default and may be set locally.
package settings

class AdFlag(val name: String, val defaultValue: Any)

class AdSettings private constructor() {
    val flags = FlagStore()

    companion object {
        val shared = AdSettings()
    }
}

class FlagStore {
    private val values = java.util.concurrent.ConcurrentHashMap<AdFlag, Any>()

    fun read(flag: AdFlag): Any = values[flag] ?: flag.defaultValue

    fun set(flag: AdFlag, value: Any) {
        values[flag] = value
    }

    fun reset(flag: AdFlag) {
        values.remove(flag)
    }
}
