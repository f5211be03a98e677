package storage

import android.database.sqlite.SQLiteDatabase
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow
import com.google.android.datatransport.runtime.util.PriorityMapping
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StorageTest {
    /**
     * JUnit makes a new instance per test, so each test gets a fresh in-memory database, closed in
     * close().
     */
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE transport_contexts (_id INTEGER NOT NULL PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL)")
        execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms BIGINT PRIMARY KEY)")
    }

    @After
    fun close() = db.close()

    private fun context(backend: String, priority: Priority) =
        TransportContext.builder().setBackendName(backend).setPriority(priority).build()

    /**
     * Ordered by _id, so an updated row keeps its place rather than showing up as a new row at the
     * end.
     */
    private fun rows(): List<String> = db.query("transport_contexts", arrayOf("backend_name", "priority", "next_request_ms"),
        null, null, null, null, "_id").use { c ->
        generateSequence { if (c.moveToNext()) "${c.getString(0)}/${c.getInt(1)}/${c.getLong(2)}" else null }.toList()
    }

    @Test
    fun nextCallTimeIsInsertedOnceThenUpdatedPerBackendAndPriority() {
        val cct = context("cct", Priority.HIGHEST)
        val highest = PriorityMapping.toInt(Priority.HIGHEST)
        // The first call for a backend and priority inserts a row and returns null.
        assertNull(TransportContextUpdater(1000, cct).apply(db))
        // Same backend and priority: the 1000 row is updated to 2000, not duplicated. A different
        // priority gets a row of its own.
        TransportContextUpdater(2000, cct).apply(db)
        TransportContextUpdater(3000, context("cct", Priority.DEFAULT)).apply(db)
        assertEquals(listOf("cct/$highest/2000", "cct/${PriorityMapping.toInt(Priority.DEFAULT)}/3000"), rows())
    }

    @Test
    fun timeWindowRunsFromTheStoredUploadTimeToTheGivenTime() {
        db.insert("global_log_event_state", null, android.content.ContentValues().apply { put("last_metrics_upload_ms", 1500L) })
        val window = db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", arrayOf()).use {
            BackendRequestCursorMapper(9000).apply(it)
        } as TimeWindow
        assertEquals(1500L, window.startMs)
        assertEquals(9000L, window.endMs)
    }

    @Test
    fun valueObjectsCompareAndPrintAllTheirFields() {
        // Defaults: 10485760 bytes is 10 MiB, 604800000 ms is 7 days, and 81920 bytes is 80 KiB.
        assertEquals(EventStoreConfig(10485760, 200, 10000, 604800000, 81920), EventStoreConfig.DEFAULT)
        assertEquals(EventStoreConfig(10485760, 200, 10000, 604800000, 81920).hashCode(), EventStoreConfig.DEFAULT.hashCode())
        // Changing only the last field must break equality, so every field takes part.
        assertNotEquals(EventStoreConfig(10485760, 200, 10000, 604800000, 1), EventStoreConfig.DEFAULT)
        assertEquals("EventStoreConfig{maxStorageSizeInBytes=10485760, loadBatchSize=200, criticalSectionEnterTimeoutMs=10000, " +
            "eventCleanUpAge=604800000, maxBlobByteSizePerRow=81920}", EventStoreConfig.DEFAULT.toString())

        // Builds a fresh event on each call, so the checks below compare by value, not by
        // identity.
        fun event(name: String) = EventInternal.builder().setTransportName(name).setEventMillis(1).setUptimeMillis(2)
            .setEncodedPayload(EncodedPayload(Encoding.of("proto"), byteArrayOf(1, 2))).build()
        val stored = PersistedEvent(7, context("cct", Priority.DEFAULT), event("crash"))
        assertEquals(PersistedEvent(7, context("cct", Priority.DEFAULT), event("crash")), stored)
        assertEquals(PersistedEvent(7, context("cct", Priority.DEFAULT), event("crash")).hashCode(), stored.hashCode())
        // The id and the event each take part in equality.
        assertNotEquals(PersistedEvent(8, context("cct", Priority.DEFAULT), event("crash")), stored)
        assertNotEquals(PersistedEvent(7, context("cct", Priority.DEFAULT), event("other")), stored)
        assertEquals("PersistedEvent{id=7, transportContext=${stored.transportContext}, event=${stored.event}}", stored.toString())
    }
}
