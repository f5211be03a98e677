/*
 * Keeps the user's expired subscriptions in memory and mirrors them to a JSON file in the app
 * cache folder. load() reads the file on the IO dispatcher, replaces the list only on a successful
 * parse, then sets fileRead. set() replaces the list, passes it to the session manager, schedules
 * a save and updates the last-call subscription date. save() cancels any pending write and
 * launches a new one. The init block creates the folder and an empty file once the manager is
 * initialized.
 */
package io.fenteno.storage

import io.fenteno.common.PLYCoroutineScope
import io.fenteno.common.fentenoScope
import io.fenteno.ext.LogLevel
import io.fenteno.ext.PLYEnvironment
import io.fenteno.ext.PLYLogger
import io.fenteno.managers.PLYManager
import io.fenteno.managers.PLYSessionManager
import io.fenteno.models.PLYSubscriptionData
import io.fenteno.network.PLYJsonProvider
import io.fenteno.views.currentDate
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.encodeToStream

internal object PLYExpiredSubscriptionsStorage : PLYCoroutineScope {

    private const val FILE_NAME = "user_expired_subscriptions.json"

    /**
     * close() cancels this job.
     */
    override val job: CompletableJob = SupervisorJob()

    /**
     * Replaced in readFromFile and set(), and read by saveInFile; expiredSubscriptions() hands out
     * a copy, never this list.
     */
    private var expiredSubscriptions: MutableList<PLYSubscriptionData> = mutableListOf()

    /**
     * Resolved once and cached. If safeContext is null at that moment, File treats the null parent
     * as absent and the path is just "fenteno".
     */
    private val folder = lazy { File(PLYManager.safeContext?.cacheDir, "fenteno") }

    /**
     * The most recent write, so the next save() can cancel it.
     */
    private var saveJob: Job? = null

    /**
     * Becomes true after any load() that found the file, even when reading or parsing failed.
     */
    internal var fileRead = false

    /**
     * list() is null when the folder is missing or unreadable, and that counts as no file.
     */
    internal fun hasFile() = folder.value.list()?.toList()?.contains(FILE_NAME) == true

    internal suspend fun readFromFile(stream: FileInputStream?) {

        if (stream == null) return

        val subscriptions = try {
            val content = stream.readBytes().decodeToString()
            // The empty file made by init lands here; this returns from readFromFile and keeps the
            // current list.
            if (content.isBlank()) return
            PLYJsonProvider.json.decodeFromString<List<PLYSubscriptionData>>(content)
        } catch (e: Throwable) {
            PLYLogger.e("Error retrieving user expired subscriptions from cache", e)
            null
        }
        // A parse failure gives null and keeps the list, while an empty JSON array replaces it
        // with an empty list.
        subscriptions?.let {
            expiredSubscriptions = mutableListOf()
            expiredSubscriptions.addAll(it)
        }
    }

    @Synchronized
    internal fun saveInFile(stream: FileOutputStream) {
        try {
            PLYJsonProvider.json.encodeToStream(
                ListSerializer(PLYSubscriptionData.serializer()),
                expiredSubscriptions,
                stream
            )
        } catch (e: Throwable) {
            // The error is logged and not rethrown, so the use block in save() still closes the
            // stream normally.
            PLYLogger.internalLog(e.message ?: "Saving user expired subscriptions failed", e, LogLevel.ERROR)
        }
    }

    internal fun close() {
        job.cancel()
    }

    internal fun expiredSubscriptions(): List<PLYSubscriptionData> = expiredSubscriptions.toList()

    internal suspend fun load() {
        withContext(Dispatchers.IO) {
            // With no file, the list is untouched and fileRead stays false.
            if (!hasFile()) {
                return@withContext
            }
            try {
                FileInputStream(File(folder.value, FILE_NAME)).use { stream ->
                    readFromFile(stream)
                }
            } catch (e: Throwable) {
                PLYLogger.internalLog(e.message ?: "Read user expired subscriptions failed", e, LogLevel.INFO)
            } finally {
                fileRead = true
            }
        }
    }

    internal fun save() {

        // Repeated set() calls in quick succession collapse into the latest write. cancel() does
        // not interrupt a write already blocked inside saveInFile.
        saveJob?.cancel()

        saveJob = launch(Dispatchers.IO) {
            if (!this.isActive) return@launch

            try {
                // The stream truncates and rewrites the whole file on each save, and fails if the
                // folder does not exist.
                FileOutputStream(File(folder.value, FILE_NAME)).use { stream ->
                    saveInFile(stream)
                }
            } catch (e: Throwable) {
                PLYLogger.internalLog(e.message ?: "Creating $FILE_NAME in ${folder.value} failed", e, LogLevel.ERROR)
            }
        }
    }

    /**
     * Example: for [a (non-sandbox), b (SANDBOX)] the loop reaches b, clears the last-call date
     * and returns. For [a] or [] the date is set to currentDate.
     */
    fun set(new: List<PLYSubscriptionData>) {

        expiredSubscriptions.clear()

        expiredSubscriptions = mutableListOf()
        expiredSubscriptions.addAll(new)

        // The session manager gets the caller's list, not the internal copy.
        PLYSessionManager.updateExpiredSubscriptionsStorage(new)

        // The write is asynchronous, so set() returns before the file is updated.
        save()

        if (new.isNotEmpty()) {
            for (sub in new) {
                if (sub.data.environment == PLYEnvironment.SANDBOX) {
                    PLYManager.storage.setLastCallSubscription(null)
                    return
                }
            }
            PLYManager.storage.setLastCallSubscription(currentDate)
        } else {
            PLYManager.storage.setLastCallSubscription(currentDate)
        }
    }

    init {

        // Runs on fentenoScope rather than job, so close() does not cancel it. The empty file
        // it creates makes hasFile() true and is skipped when read.
        fentenoScope.launch(Dispatchers.IO) {
            // If the manager is not yet initialized when this object is first used, nothing is
            // created here, and this block does not run again.
            if (!PLYManager.isInitialized()) {
                return@launch
            }
            try {
                if (!folder.value.exists()) {
                    folder.value.mkdirs()
                }

                if (!hasFile()) {
                    File(folder.value, FILE_NAME).createNewFile()
                }

            } catch (e: Throwable) {
                PLYLogger.log(
                    e.message ?: "Creating $FILE_NAME in ${folder.value} failed",
                    e,
                    LogLevel.INFO
                )
            }
        }
    }
}
