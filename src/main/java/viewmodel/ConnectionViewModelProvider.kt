package viewmodel

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The fragment's NavController as the device list and the preview hand it on (MediaAdapter takes
 * it): navigation goes to the host's controller; refresh() and navigateBack() leave the screen.
 */
class ConnectionViewModelProvider private constructor(private val host: NavController) : NavController(host.context) {
    /**
     * Navigation by id and args goes to the host controller, which owns the back stack.
     */
    override fun navigate(resId: Int, args: Bundle?) = host.navigate(resId, args)

    /** The device list's Back button. */
    fun refresh() = navigateBack()

    fun navigateBack() {
        // This pops the host's top destination and drops the Boolean result. refresh does the
        // same.
        host.popBackStack()
    }

    companion object {
        @JvmStatic
        fun of(fragment: Fragment) = ConnectionViewModelProvider(NavHostFragment.findNavController(fragment))
    }
}
