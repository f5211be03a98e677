package app.audio

import android.app.Activity
import android.app.NotificationManager
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.media.MediaDescription
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.security.NetworkSecurityPolicy
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioHelpersTest {
    @Test
    fun collectorThrowsTheFirstErrorWithTheLatestSuppressedOnce100msHavePassed() {
        // Both entry points must show the same windowing.
        for (record in listOf(ErrorCollector::recordError, ErrorCollector::recordFailure)) {
            val collector = ErrorCollector()
            val first = IllegalStateException("first")
            val dropped = IllegalStateException("dropped")
            val latest = IllegalStateException("latest")
            record(collector, first)
            // At 50 ms the window is still open, so the second error is held back without
            // throwing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            record(collector, dropped)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // At 100 ms the first error is thrown, carrying only the latest one as suppressed. The
            // dropped one is lost.
            val thrown = runCatching { record(collector, latest) }.exceptionOrNull()
            assertSame(first, thrown)
            assertEquals(listOf(latest), first.suppressed.toList())
            // The next error opens a new window.
            record(collector, dropped)
        }
    }

    @Test
    fun handlerExecutorRunsTasksOnTheHandlersLooperInOrder() {
        val ran = mutableListOf<String>()
        val executor = HandlerExecutor(Handler(Looper.getMainLooper()))
        executor.execute { ran += "a" }
        executor.execute { ran += "b" }
        // execute only posts to the handler. Nothing runs until the main looper is idled, and then
        // tasks run in post order.
        assertTrue(ran.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a", "b"), ran)
    }

    @Test
    fun platformCallsReachTheirFrameworkTargets() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PlatformCompat.requestPermissions(activity, arrayOf("android.permission.RECORD_AUDIO"))
        val request = shadowOf(activity).lastRequestedPermission
        // requestPermissions always uses request code 12345.
        assertEquals(12345, request.requestCode)
        assertArrayEquals(arrayOf("android.permission.RECORD_AUDIO"), request.requestedPermissions)
        val layers = LayerDrawable(arrayOf(ColorDrawable(), ColorDrawable()))
        PlatformCompat.setLayerGravityCenter(layers)
        PlatformCompat.setLayerSize(layers, 24, 12)
        assertEquals(17, layers.getLayerGravity(1))
        // The gravity and size calls act on layer 1. Layer 0's gravity stays 0.
        assertEquals(listOf(24, 12, 0), listOf(layers.getLayerWidth(1), layers.getLayerHeight(1), layers.getLayerGravity(0)))
        val builder = MediaDescription.Builder().setMediaId("m")
        PlatformCompat.setMediaUri(builder, Uri.parse("http://tv.local/a.mp3"))
        assertEquals(Uri.parse("http://tv.local/a.mp3"), builder.build().mediaUri)
        assertTrue(PlatformCompat.getNotificationManager(RuntimeEnvironment.getApplication()) is NotificationManager)
        // This passes as long as the call returns without throwing.
        PlatformCompat.checkCleartextPermitted(NetworkSecurityPolicy.getInstance())
    }

    @Test
    fun adRequestOptionsSplitPlainEntriesFromCustomFlags() {
        val keywords = hashSetOf("tv")
        // "custom:name:value" entries become flags, and the value must be exactly true or false. A
        // later duplicate wins, so a ends false. Malformed entries (TRUE, no value, extra parts)
        // appear in neither list.
        val config = MediaConfig(keywords, true, 1, null,
            listOf("native", "custom:a:true", "custom:b:false", "custom:a:false", "custom:c:TRUE", "custom:d", "custom:e:b:c"), false)
        assertEquals(listOf("native"), config.options)
        assertEquals(mapOf("a" to false, "b" to false), config.customOptions)
        assertEquals(listOf(true, false, 1), listOf(config.isTestMode, config.isFamilyMode, config.childTag))
        assertSame(keywords, config.keywords)
        // Null entries give empty options.
        assertEquals(emptyList<String>(), MediaConfig(keywords, false, 0, null, null, true).options)
    }
}
