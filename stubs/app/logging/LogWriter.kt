// Stand-in for the GMS measurement log sink (level, two flags, message, up to three values) that app.transport.SpecSelector's logger role writes to.
package app.logging

interface LogWriter {
    fun log(level: Int, service: Boolean, remote: Boolean, message: String, first: Any?, second: Any?, third: Any?)
}
