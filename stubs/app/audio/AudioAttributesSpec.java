// Stand-in for ExoPlayer internals that the app.audio classes reach: ExoPlayer's audio.AudioAttributes (usage, content type, flags; toPlatform().attributes is the platform AudioAttributes).
package app.audio;

import android.media.AudioAttributes;

public class AudioAttributesSpec {
    public final int contentType;
    public final int flags;
    public final int usage;

    public AudioAttributesSpec(int contentType, int flags, int usage) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
    }

    public Platform toPlatform() {
        return new Platform(new AudioAttributes.Builder().setContentType(contentType).setFlags(flags).setUsage(usage).build());
    }

    public static class Platform {
        public final AudioAttributes attributes;

        public Platform(AudioAttributes attributes) {
            this.attributes = attributes;
        }
    }
}
