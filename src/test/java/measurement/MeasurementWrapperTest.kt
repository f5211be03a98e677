package measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.OutcomeReceiver
import android.view.InputEvent
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MeasurementWrapperTest {
    /** A manager that answers at once, except triggers, which it answers later from another thread. */
    private class AnsweringManager(context: Context) : MeasurementManager(context) {
        val registered = mutableListOf<Uri>()
        /**
         * Holds the very objects passed to trigger callbacks, so the test can check that the
         * wrapper resumes with that same object.
         */
        val answers = mutableListOf<Any>()

        override fun getMeasurementApiStatus(executor: Executor, callback: OutcomeReceiver<Int, Exception>) =
            executor.execute { callback.onResult(MEASUREMENT_API_STATE_ENABLED) }

        override fun registerSource(uri: Uri, inputEvent: InputEvent?, executor: Executor, callback: OutcomeReceiver<Any, Exception>) =
            executor.execute {
                // Any scheme but https is refused through onError. The test expects that to
                // surface from the wrapper as a thrown IllegalArgumentException.
                if (uri.scheme != "https") callback.onError(IllegalArgumentException("not https: $uri"))
                else { registered += uri; callback.onResult(Any()) }
            }

        override fun registerTrigger(uri: Uri, executor: Executor, callback: OutcomeReceiver<Any, Exception>) {
            // Answers 50 ms later from a fresh thread, through the given executor, so the wrapper
            // has to take its suspend-then-resume path.
            Thread { Thread.sleep(50); executor.execute { registered += uri; callback.onResult(Any().also { answers += it }) } }.start()
        }
    }

    /**
     * Context.getSystemService(Class) first asks getSystemServiceName for a name, then calls
     * getSystemService(String), so both overrides are needed. Every other service falls through to
     * the application.
     */
    private fun wrapperWith(manager: MeasurementManager): MeasurementWrapper =
        MeasurementWrapper(object : ContextWrapper(RuntimeEnvironment.getApplication()) {
            override fun getSystemServiceName(serviceClass: Class<*>): String? =
                if (serviceClass == MeasurementManager::class.java) "measurement-test" else super.getSystemServiceName(serviceClass)
            override fun getSystemService(name: String): Any? =
                if (name == "measurement-test") manager else super.getSystemService(name)
        })

    @Test
    fun callsResumeWithTheManagersAnswer() {
        val manager = AnsweringManager(RuntimeEnvironment.getApplication())
        val wrapper = wrapperWith(manager)
        val source = Uri.parse("https://ads.example/source")
        val trigger = Uri.parse("https://ads.example/trigger")
        runBlocking {
            assertEquals(MeasurementManager.MEASUREMENT_API_STATE_ENABLED, wrapper.getApiStatus())
            assertSame(Unit, wrapper.registerSource(source, null))
            // The trigger's answer comes later, from another thread: the call suspends and then resumes
            // with the manager's answer itself (only an answer given at once is replaced by Unit).
            val resumedWith: Any? = wrapper.registerTrigger(trigger)
            assertSame(manager.answers.single(), resumedWith)
            val refused = runCatching { wrapper.registerSource(Uri.parse("http://ads.example"), null) }
            assertTrue(refused.exceptionOrNull() is IllegalArgumentException)
        }
        // The refused http URI is never recorded, so the list holds exactly the source and then
        // the trigger.
        assertEquals(listOf(source, trigger), manager.registered)
    }

    @Test
    fun otherModesRunTheTaskOnTheDiskIoThread() {
        val ran = CountDownLatch(1)
        var thread: Thread? = null
        // Mode 1 hands the task to another thread, so the test waits on the latch. Its countDown
        // also makes the write to thread visible here.
        DirectOrDiskIoExecutor(1).execute { thread = Thread.currentThread(); ran.countDown() }
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        assertNotSame(Thread.currentThread(), thread)
        // Mode 0 runs the task inline, so thread is already set when execute returns.
        DirectOrDiskIoExecutor(0).execute { thread = Thread.currentThread() }
        assertSame(Thread.currentThread(), thread)
    }
}
