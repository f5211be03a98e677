package io.fenteno.storage

import io.fenteno.ext.PLYEnvironment
import io.fenteno.managers.PLYManager
import io.fenteno.managers.PLYSessionManager
import io.fenteno.models.PLYSubscription
import io.fenteno.models.PLYSubscriptionData
import io.fenteno.network.PLYJsonProvider
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.decodeFromString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PLYExpiredSubscriptionsStorageTest {
    private val production = PLYSubscriptionData(PLYSubscription("monthly", PLYEnvironment.PRODUCTION))
    private val sandbox = PLYSubscriptionData(PLYSubscription("trial", PLYEnvironment.SANDBOX))

    @Before
    fun initializedSdk() {
        // Set before every test so the storage object has a context to work with.
        PLYManager.safeContext = RuntimeEnvironment.getApplication()
    }

    /**
     * Reads a private field of the storage object by reflection.
     */
    private fun <T> storageField(name: String): T {
        val field = PLYExpiredSubscriptionsStorage::class.java.getDeclaredField(name)
        field.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        return field.get(PLYExpiredSubscriptionsStorage) as T
    }

    @Test
    fun expiredSubscriptionsSurviveSaveAndLoad() {
        // The folder is lazy; creating it first fixes the file path before the save writes to it.
        val file = File(storageField<Lazy<File>>("folder").value.apply { mkdirs() }, "user_expired_subscriptions.json")
        val list = listOf(production, sandbox)
        PLYExpiredSubscriptionsStorage.set(list)
        // Saving runs in a background job; joining it ensures the file is written before it is
        // read.
        runBlocking { storageField<Job>("saveJob").join() }
        assertEquals(list, PLYSessionManager.expiredSubscriptions)
        assertEquals(list, PLYJsonProvider.json.decodeFromString<List<PLYSubscriptionData>>(file.readText()))

        // What load() reads back replaces the list held in memory.
        file.writeText(PLYJsonProvider.json.encodeToString(ListSerializer(PLYSubscriptionData.serializer()), listOf(production)))
        runBlocking { PLYExpiredSubscriptionsStorage.load() }
        assertEquals(listOf(production), PLYExpiredSubscriptionsStorage.expiredSubscriptions())
        assertTrue(PLYExpiredSubscriptionsStorage.fileRead)
    }

    @Test
    fun aSandboxEntryClearsTheLastCallDateOtherwiseItIsSetToNow() {
        // A list without a sandbox entry sets the last call date.
        PLYExpiredSubscriptionsStorage.set(listOf(production))
        assertNotNull(PLYManager.storage.getLastCallSubscription())

        PLYExpiredSubscriptionsStorage.set(listOf(production, sandbox))
        assertNull(PLYManager.storage.getLastCallSubscription())

        PLYExpiredSubscriptionsStorage.set(emptyList())
        assertNotNull(PLYManager.storage.getLastCallSubscription())
        // Joined so the pending save finishes before the next test starts.
        runBlocking { storageField<Job>("saveJob").join() }
    }
}
