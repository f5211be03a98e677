package app.launch

import androidx.appcompat.app.AppCompatDelegate
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.GlobalScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DayNightTaskTest {
    /**
     * This continuation ignores its result; the tasks finish without suspending.
     */
    private val completion = Continuation<Any?>(EmptyCoroutineContext) {}

    @Test
    fun lightModeTaskForcesLightModeAndDarkModeTaskDarkMode() {
        // The default night mode is static, so the order matters: dark must override the light set
        // here.
        assertEquals(Unit, LightModeCoroutine(2, completion).invoke(GlobalScope, completion))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        DarkModeCoroutine(2, completion).invoke(GlobalScope, completion)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
