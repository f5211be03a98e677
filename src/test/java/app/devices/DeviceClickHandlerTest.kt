package app.devices

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeviceClickHandlerTest {
    /**
     * This navigator supplies plain destinations, so the graph needs no fragments or activities.
     */
    @Navigator.Name("screen")
    class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Test
    fun restoredEntryIsNavigatedToAndTheCursorPassesIt() {
        val context = RuntimeEnvironment.getApplication()
        val controller = NavController(context).apply { navigatorProvider.addNavigator(ScreenNavigator()) }
        val screens = controller.navigatorProvider.getNavigator(ScreenNavigator::class.java)
        controller.graph = controller.createGraph(startDestination = 1) {
            destination(androidx.navigation.NavDestinationBuilder(screens, 1))
            destination(androidx.navigation.NavDestinationBuilder(screens, 2))
            destination(androidx.navigation.NavDestinationBuilder(screens, 3))
        }
        val entries = arrayListOf(1, 2, 3).map { NavBackStackEntry.create(context, controller.graph.findNode(it)!!) }.let { ArrayList(it) }
        val navigated = Ref.BooleanRef()
        val cursor = Ref.IntRef()
        // The handler writes into the shared flag and cursor refs, which lets the test read its
        // effects directly.
        val restore = DeviceClickHandler(navigated, entries, cursor, controller, Bundle().apply { putString("k", "v") })
        // Restoring the second entry navigates to its destination with the bundle as arguments. It
        // sets the cursor to 2, one past the entry's index.
        restore(entries[1])
        assertTrue(navigated.element)
        assertEquals(2, cursor.element)
        assertEquals(2, controller.currentDestination?.id)
        assertEquals("v", controller.currentBackStackEntry?.arguments?.getString("k"))
        // This entry is not in the list. Navigation still happens, but the cursor stays at 2.
        restore(NavBackStackEntry.create(context, controller.graph.findNode(3)!!))
        assertEquals(2, cursor.element)
        assertEquals(3, controller.currentDestination?.id)
    }
}
