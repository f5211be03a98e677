package app.support

import analytics.PreferenceStore
import android.content.ComponentName
import android.content.Context
import android.content.pm.ServiceInfo
import android.media.MediaCodec
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import androidx.core.graphics.Insets
import androidx.lifecycle.O
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavigatorProvider
import androidx.recyclerview.widget.L_2
import app.dispatch.SourceStep
import app.dispatch.StepCallback
import async.Promise
import base.Entry
import base.LeafEntry
import base.WrappedEntry
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.zaldeno.screen_mirroring.waitFor
import java.io.File
import java.io.IOException
import listeners.RequestListener
import loading.LoadEntry
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pool.PoolKey
import remote.Fetcher
import server.TempFile
import textwatch.EditWatcher
import tracking.ServiceHost
import tracking.Trigger
import tracking.TriggerScheduler

@RunWith(RobolectricTestRunner::class)
class MultiRoleWrapperTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    private class NamedKey(val name: String) : PoolKey {
        var released = 0
        override fun release() { released++ }
        override fun toString() = name
    }

    /**
     * Fails the test if waitFor reports that the promise never completed.
     */
    private fun <T> Promise.await(): T {
        assertTrue(waitFor { isComplete })
        @Suppress("UNCHECKED_CAST") return result as T
    }

    @Test
    fun groupedPoolReturnsValuesLastInFirstOutAndEvictsFromTheLeastRecentKey() {
        val pool = MultiRoleWrapper(25)
        val k1 = NamedKey("k1")
        val k2 = NamedKey("k2")
        pool.putEntry(k1, "a")
        pool.putEntry(k1, "b")
        pool.putEntry(k2, "c")
        // Each group shows its key and count; getEntry moves its group to the front.
        assertEquals("GroupedLinkedMap( {k1:2}, {k2:1} )", pool.toString())
        assertEquals("c", pool.getEntry(k2))
        assertEquals("GroupedLinkedMap( {k2:0}, {k1:2} )", pool.toString())
        // Eviction takes from the last group, newest value first, and drops groups left empty,
        // including a group whose count is already 0.
        assertEquals("b", pool.evictLeastRecent())
        assertEquals("a", pool.evictLeastRecent())
        assertNull(pool.evictLeastRecent())
        assertEquals("GroupedLinkedMap(  )", pool.toString())
        assertEquals(listOf(2, 2), listOf(k1.released, k2.released))
    }

    @Test
    fun backendRegistryMapsEachListedNameToItsFactory() {
        val info = ServiceInfo().apply {
            packageName = context.packageName
            name = TransportBackendDiscovery::class.java.name
            // The metadata value is a comma list; blanks are trimmed and empty names dropped, so
            // only cct and legacy are registered.
            metaData = Bundle().apply { putString("backend:" + CctBackendFactory::class.java.name, "cct, ,legacy") }
        }
        shadowOf(context.packageManager).addOrUpdateService(info)
        val registry = MultiRoleWrapper(context, 3)
        assertTrue(registry.getBackendFactory("legacy") is CctBackendFactory)
        assertTrue(registry.getBackendFactory("cct") is CctBackendFactory)
        // An empty name finds no factory.
        assertNull(registry.getBackendFactory(""))
        assertEquals(setOf("cct", "legacy"), (registry.secondary as Map<*, *>).keys)
    }

    @Test
    fun clearingTempFilesClosesAndDeletesThemAndEmptiesTheList() {
        val manager = MultiRoleWrapper(8)
        // The temp files are created in the directory held as primary.
        val files = List(2) { TempFile(manager.primary as File) }
        @Suppress("UNCHECKED_CAST") (manager.secondary as ArrayList<TempFile>).addAll(files)
        // Clearing closes and deletes every file and forgets it.
        manager.clearTempFiles()
        assertTrue(files.none { it.file.exists() })
        assertTrue((manager.secondary as List<*>).isEmpty())
    }

    @Test
    fun sampledCounterCountsValuesKeepsOneOfThemAndResets() {
        val prefs = context.getSharedPreferences("sampler", 0)
        val counter = MultiRoleWrapper(PreferenceStore(prefs), 1000L)
        counter.recordValue("a")
        // A null value is still counted and may be stored as the empty string.
        counter.recordValue(null)
        counter.recordValue("c")
        assertEquals(3L, prefs.getLong("monitoring:count", 0))
        // Only one recorded value is kept, picked at random.
        assertTrue(prefs.getString("monitoring:value", null) in setOf("a", "", "c"))
        assertTrue(prefs.getLong("monitoring:start", 0) > 0)
        counter.resetCounter()
        assertFalse(prefs.contains("monitoring:count") || prefs.contains("monitoring:value"))
        // Of two values each is kept about half the time.
        val firstKept = (1..50).count { counter.resetCounter(); counter.recordValue("x"); counter.recordValue("y"); prefs.getString("monitoring:value", null) == "x" }
        assertTrue(firstKept in 1..49)
    }

    @Test
    fun traceTrimmerLeavesShortTracesAndTrimsLongOnesUntilShortEnough() {
        fun trace(n: Int) = Array(n) { StackTraceElement("C", "m$it", "C.java", it) }
        val short = trace(1024)
        // A 1024-frame trace is returned as is; 3000 frames go to 1500, which is still too long,
        // then to 600.
        val halves = MultiRoleWrapper(arrayOf<trace.TraceTrimmer>(trace.TraceTrimmer { it.copyOf(1500) }, trace.TraceTrimmer { it.copyOf(600) }))
        assertSame(short, halves.trimStackTrace(short))
        assertEquals(600, halves.trimStackTrace(trace(3000)).size)
        // With no trimmers the middle is cut, leaving m0, m1 and the last frame, m1999.
        val reduced = MultiRoleWrapper(arrayOf<trace.TraceTrimmer>()).trimStackTrace(trace(2000))
        assertArrayEquals(arrayOf("m0", "m1", "m1999"), reduced.map { it.methodName }.toTypedArray())
    }

    @Test
    fun boundsCheckFindsFullyVisibleChildren() {
        val children = listOf(View(context) to (-10 to 20), View(context) to (20 to 60), View(context) to (90 to 120))
        // Children span -10..20, 20..60 and 90..120, and only the second lies fully inside 0..100.
        val check = MultiRoleWrapper(object : L_2 {
            override fun a(index: Int) = children[index].first
            override fun b(child: View) = children.first { it.first == child }.second.second
            override fun c(child: View) = children.first { it.first == child }.second.first
            override fun d() = 100
            override fun e() = 0
        })
        assertFalse(check.canScrollToView(children[0].first))
        assertTrue(check.canScrollToView(children[1].first))
        // Searching 0 until 3 returns the middle child with one flag set and the third child with
        // the other; the empty range 2 until 2 returns null.
        assertSame(children[1].first, check.findChildView(0, 3, 24579, 0))
        assertSame(children[2].first, check.findChildView(0, 3, 0, 0x0140))
        assertNull(check.findChildView(2, 2, 24579, 24579))
    }

    @Test
    fun topLevelCheckAcceptsListedDestinationsAndTheStartOfAListedGraph() {
        val graph = NavGraph(NavGraphNavigator(NavigatorProvider())).apply { id = 1 }
        val start = NavDestination("test").apply { id = 2 }
        val other = NavDestination("test").apply { id = 3 }
        graph.addDestination(start)
        graph.addDestination(other)
        graph.setStartDestination(2)
        // A listed graph id counts for that graph's start destination only, not for its other
        // children.
        val config = MultiRoleWrapper(hashSetOf(1), null, null)
        assertTrue(config.containsDestination(start))
        assertFalse(config.containsDestination(other))
        assertTrue(MultiRoleWrapper(hashSetOf(3), null, null).containsDestination(other))
    }

    @Test
    fun imageFramesCountsTheRowsIncludingAPartialOneAndClearCountsEmptiesTheCache() {
        // Rows are count / span rounded up: 5 over 2 gives 3, 3 over 3 gives 1, 2 over 3 gives 1,
        // and 0 gives 0.
        assertEquals(listOf(3, 1, 1, 0), listOf(MultiRoleWrapper.getImageFrames(5, 2), MultiRoleWrapper.getImageFrames(3, 3), MultiRoleWrapper.getImageFrames(2, 3), MultiRoleWrapper.getImageFrames(0, 3)))
        val spans = MultiRoleWrapper(26)
        (spans.primary as SparseIntArray).put(4, 2)
        spans.clearCounts()
        assertEquals(0, (spans.primary as SparseIntArray).size())
    }

    @Test
    fun editTextGetsTheEmojiWatcherAndEditableFactory() {
        val editText = EditText(context)
        // Wrapping installs the emoji watcher and makes the EditText build SpannableBuilder text.
        val helper = MultiRoleWrapper(editText)
        assertTrue(helper.secondary is EditWatcher)
        editText.setText("hi")
        assertEquals("hi", editText.text.toString())
        assertTrue(editText.text is androidx.emoji2.text.SpannableBuilder)
    }

    @Test
    fun appSetIdIsCreatedOnceAndItsLastUseStored() {
        val client = MultiRoleWrapper(context, 0)
        // A second await returns the same id, so the id is created once.
        val first = client.task.await<String>()
        assertEquals(first, client.task.await<String>())
        val prefs = MultiRoleWrapper.getAppSetPreferences(context)
        // The stored time is removed first so the check proves storeLastUsedTime writes it.
        prefs.edit().remove("app_set_id_last_used_time").commit()
        MultiRoleWrapper.storeLastUsedTime(context)
        assertTrue(prefs.getLong("app_set_id_last_used_time", 0) > 0)
    }

    @Test
    fun dataSourceFactoryReadsALocalFile() {
        val file = File.createTempFile("media", ".bin").apply { writeText("bytes") }
        // The factory's source reads file URIs.
        val source = MultiRoleWrapper(context, 9).createDataSource()
        assertTrue(source is DefaultDataSource)
        source.open(DataSpec(Uri.fromFile(file)))
        val buffer = ByteArray(5)
        assertEquals(5, source.read(buffer, 0, 5))
        source.close()
        assertEquals("bytes", String(buffer))
    }

    @Test
    fun failedProvisioningNotifiesEachWaitingSessionOnceWithItsErrorSource() {
        val provisioning = MultiRoleWrapper(20)
        val results = mutableListOf<Int>()
        @Suppress("UNCHECKED_CAST") (provisioning.primary as HashSet<RequestListener>).add(RequestListener { source, _ -> results += source })
        // Listeners are notified once, so only the first failure is reported, with error source 1.
        provisioning.notifyListenersFailed(IOException("x"), true)
        provisioning.notifyListenersFailed(IOException("y"), false)
        assertEquals(listOf(1), results)
    }

    @Test
    fun dataCallbacksCacheReportOrDropTheResult() {
        val calls = mutableListOf<String>()
        val fetcher = object : DataFetcher<Any> {
            override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Any>) {}
            override fun cleanup() {}
            override fun cancel() {}
            override fun getDataClass() = Any::class.java
            override fun getDataSource() = DataSource.REMOTE
        }
        val callback = object : StepCallback {
            override fun reschedule() { calls += "reschedule" }
            override fun onReady(sourceKey: Key, data: Any?, f: DataFetcher<*>, source: DataSource, attemptedKey: Key?) { calls += "ready $data" }
            override fun onFailed(attemptedKey: Key?, e: Exception, f: DataFetcher<*>, source: DataSource) { calls += "failed ${e.message}" }
        }
        val entry = LoadEntry(ObjectKey("model"), fetcher)
        val caching = SourceStep(SourceStep.Helper(DiskCacheStrategy.DATA), callback).apply { loadingEntry = entry }
        // Under the DATA strategy, ready data is kept and a reschedule is requested instead of
        // onReady.
        MultiRoleWrapper(entry, caching, 0).onDataReady("data")
        assertEquals("data", caching.cachedData)
        val direct = SourceStep(SourceStep.Helper(DiskCacheStrategy.NONE), callback).apply { loadingEntry = entry }
        // With no data caching, the result goes straight to onReady and failures go to onFailed.
        MultiRoleWrapper(entry, direct, 0).onDataReady("data")
        MultiRoleWrapper(entry, direct, 0).onLoadFailed(IOException("gone"))
        // A callback for an entry other than the one loading is dropped.
        MultiRoleWrapper(LoadEntry(ObjectKey("stale"), fetcher), direct, 0).onDataReady("stale")
        assertEquals(listOf("reschedule", "ready data", "failed gone"), calls)
    }

    @Test
    fun triggerRetryBackOffDoublesFromOneTo64SecondsAndThenResets() {
        val host = ServiceHost("app").apply { config.enabledFlags.add(tracking.Flags.RETRY_FLAG) }
        val scheduler = TriggerScheduler(host) {}
        val trigger = Trigger()
        val failure = MultiRoleWrapper(trigger, scheduler, 0)
        val delays = (1..8).map {
            // Each failure runs on the scheduler's worker, as real callbacks do.
            scheduler.worker.submit { failure.onRegisterTriggerFailed(IOException("busy")) }.get()
            scheduler.retryDelaySeconds
        }
        // The delay doubles from 1 s with each failure up to 128, and the eighth failure resets it
        // to 1.
        assertEquals(listOf(2, 4, 8, 16, 32, 64, 128, 1), delays)
        // Every failed trigger stays pending for retry.
        assertEquals(8, scheduler.pendingTriggers().size)
        host.config.enabledFlags.clear()
        // With the retry flag cleared, a failure drops all pending triggers.
        scheduler.worker.submit { failure.onRegisterTriggerFailed(IOException("off")) }.get()
        assertTrue(scheduler.pendingTriggers().isEmpty())
        scheduler.worker.shutdownNow()
    }

    @Test
    fun disabledDecoderCountersArePostedToTheListener() {
        var disabled: DecoderCounters? = null
        val listener = object : AudioRendererEventListener {
            override fun onAudioDisabled(counters: DecoderCounters) { disabled = counters }
        }
        val counters = DecoderCounters()
        // A null handler drops the result without posting it.
        MultiRoleWrapper(Handler(Looper.getMainLooper()), listener, 0).postResult(counters)
        MultiRoleWrapper(null, listener, 0).postResult(DecoderCounters())
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(counters, disabled)
    }

    @Test
    fun submittingReportsSendsOrDeletesThemOnTheWorker() {
        val controller = Fetcher().apply { unsentReports.add("r1") }
        // true sends the pending reports and false deletes them, and both run on the worker.
        MultiRoleWrapper(null, controller, 0).loadBoolean(true).await<Any?>()
        controller.unsentReports.add("r2")
        MultiRoleWrapper(null, controller, 0).loadBoolean(false).await<Any?>()
        assertEquals(listOf("r1"), controller.sentReports)
        assertTrue(controller.unsentReports.isEmpty())
    }

    @Test
    fun boundsTextNamesLowerAndUpperInsets() {
        val bounds = MultiRoleWrapper(Insets.of(1, 2, 3, 4), Insets.of(5, 6, 7, 8), 22)
        assertEquals("Bounds{lower=Insets{left=1, top=2, right=3, bottom=4} upper=Insets{left=5, top=6, right=7, bottom=8}}", bounds.toString())
    }

    @Test
    fun requestChangesReachTheCollectorAndIndexLeavesAndContents() {
        val registry = MultiRoleWrapper(23)
        val leaf = LeafEntry()
        registry.onRequestChanged(leaf)
        registry.onRequestChanged(WrappedEntry("content"))
        // The collector starts with ROOT and adds one entry per change.
        assertEquals(Entry.ROOT, (registry.primary as O).entries[0])
        assertEquals(3, (registry.primary as O).entries.size)
        // Leaves are indexed as given, and wrapped entries by their content.
        assertEquals(listOf(leaf), (registry.secondary as registry.EntryIndex).leaves)
        assertEquals(listOf<Any>("content"), (registry.secondary as registry.EntryIndex).contents)
    }

    @Test
    fun cryptoInfoHolderStartsWithAnEmptyPattern() {
        val holder = MultiRoleWrapper(MediaCodec.CryptoInfo())
        // The pattern starts with 0 encrypt blocks and 0 skip blocks.
        val pattern = holder.secondary as MediaCodec.CryptoInfo.Pattern
        assertEquals(listOf(0, 0), listOf(pattern.encryptBlocks, pattern.skipBlocks))
    }
}
