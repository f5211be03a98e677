// Stand-in for ExoPlayer internals that the app.audio classes reach: the audio processing pipeline a DefaultAudioSink.Configuration carries (the code touches no member).
package app.audio;

public class AudioProfile {
}
