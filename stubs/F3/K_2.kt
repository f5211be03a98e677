// Stand-in for ExoPlayer 2.19 obfuscated names (its builders' private fields and constructors) that io.fenteno.player.PLYPlayerView uses, built on the public ExoPlayer API: StyledPlayerView (K_2) and its ControllerVisibilityListener (I_2).
package F3

typealias K_2 = com.google.android.exoplayer2.ui.StyledPlayerView

typealias I_2 = com.google.android.exoplayer2.ui.StyledPlayerView.ControllerVisibilityListener
