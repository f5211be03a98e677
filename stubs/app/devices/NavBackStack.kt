// Stand-in for NavController's private addEntryToBackStack, which the merged restore-state lambda
// in app.devices.DeviceClickHandler (mode 2) calls: the restored entry's destination is navigated
// to with its arguments.
package app.devices

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination

internal fun NavController.addEntryToBackStack(
    node: NavDestination,
    finalArgs: Bundle?,
    backStackEntry: NavBackStackEntry,
    restoredEntries: List<NavBackStackEntry>
) {
    // Ignores backStackEntry and restoredEntries and navigates afresh, unlike NavController, which
    // pushes the given entry itself.
    navigate(node.id, finalArgs)
}
