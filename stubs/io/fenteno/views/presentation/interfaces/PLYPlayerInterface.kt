// Stand-in for the Fenteno paywall SDK (not on Maven Central): the video-player contract io.fenteno.player.PLYPlayerView implements.
package io.fenteno.views.presentation.interfaces

interface PLYPlayerInterface {
    fun setup(url: String, contentMode: String, isMuted: Boolean, repeat: Boolean)
    fun play()
    fun pause()
    fun release()
}
