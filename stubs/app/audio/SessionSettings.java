// Stand-in for an ads SDK settings singleton that app.audio.MediaConfig's context constructor takes (the library class behind it is not known): an empty settings map.
package app.audio;

import java.util.Collections;
import java.util.Map;

public final class SessionSettings {
    public static final Map<String, Object> DEFAULT = Collections.emptyMap();
}
