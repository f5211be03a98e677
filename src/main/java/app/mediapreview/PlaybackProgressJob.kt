package app.mediapreview

import com.zaldeno.screen_mirroring.ui.mediapreview.MediaPreviewFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Launch block of PreparedListener: every 500 ms, ProgressUpdater copies the video's position to
 * the seek bar and the position text, until the position reaches durationMs or the view is gone.
 */
class PlaybackProgressJob(
    private val fragment: MediaPreviewFragment,
    private val durationMs: Int,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            // A null videoView means the view is gone, so the loop ends quietly.
            val video = fragment.videoView ?: return
            // Stops at the end, so the bar is not updated after playback completes.
            if (video.currentPosition >= durationMs) return
            (ProgressUpdater(fragment, null) as suspend CoroutineScope.() -> Unit).invoke(scope)
            // Cancelling the scope ends the loop here, because delay throws CancellationException.
            delay(500)
        }
    }
}
