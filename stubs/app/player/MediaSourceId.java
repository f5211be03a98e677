// Stand-in for ExoPlayer internals that the app.audio classes reach: the media source id a clip range belongs to (the code touches no member).
package app.player;

public class MediaSourceId {
}
