package app.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import y0.B_2
import y0.x_2

class BackPressCallbackTest {
    @Test
    fun navControllerCallbackStartsDisabledAndPopsTheCurrentDestination() {
        val controller = B_2().apply { g.add(x_2(1)); g.add(x_2(2)) }
        val callback = BackPressCallback(controller)
        // The callback starts disabled, yet a direct call to handleOnBackPressed still pops.
        assertFalse(callback.isEnabled)
        callback.handleOnBackPressed()
        assertEquals(listOf(1), controller.g.map { it.I })
        assertFalse(controller.c())
        // With nothing in g the call must not throw, and g stays empty.
        B_2().let { empty -> BackPressCallback(empty).handleOnBackPressed(); assertEquals(0, empty.g.size) }
    }
}
