package common

import app.launch.CallbackAdapter
import app.launch.RangeFileServer
import com.zaldeno.screen_mirroring.MainHolderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Casting services of the main screen: the media server on port 4000 that offers the chosen file
 * to the TV, and the shutdown of everything on exit.
 */
class ServiceHelper {
    /**
     * This is null when nothing is served, and mediaPath is then "/".
     */
    private var server: RangeFileServer? = null

    /** Path of the served file on the media server. */
    val mediaPath: String
        get() = server?.mediaPath() ?: "/"

    /** Serves the file at link, suspending until the media server listens. */
    suspend fun serveFile(link: String) = withContext(Dispatchers.IO) {
        // Stopping first frees port 4000 before the new server binds it. A second file replaces
        // the first.
        stopServer()
        server = RangeFileServer(PORT, File(link)).also { it.start() }
    }

    fun stopServer() {
        server?.stop()
        server = null
    }

    companion object {
        const val PORT = 4000

        /** Stops the cast and the media server, then UPnP; callback learns whether the TV stopped. */
        fun shutdownServices(callback: (Boolean) -> Any?) {
            // The media server stops even without an observer, but the callback then never runs.
            MainHolderActivity.sharedHelper.stopServer()
            val observer = MainHolderActivity.dlnaObserver ?: return
            observer.stop(CallbackAdapter { stopped: Boolean ->
                observer.shutdown()
                callback(stopped)
            })
        }
    }
}
