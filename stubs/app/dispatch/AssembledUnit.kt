// Stand-ins for the ads SDK's assembled unit and its settings and registry parts (not on Maven Central) that app.dispatch.TypeDispatcher.get builds.
package app.dispatch

import androidx.lifecycle.j0_2
import parts.SharedPart

class AssembledUnit(
    val first: SharedPart,
    val second: SharedPart,
    val third: SharedPart,
    val fourth: SharedPart,
    val settings: UnitSettings,
    val registry: UnitRegistry,
    val owner: j0_2
)

class UnitSettings

class UnitRegistry
