// Stand-in for ExoPlayer internals that the app.audio classes reach: the AudioSink role of DefaultAudioSink.
package app.audio;

public interface AudioOutput {
}
