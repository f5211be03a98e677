// Stand-in for ExoPlayer internals that app.playback.MessageTask reaches: DefaultHlsPlaylistTracker.MediaPlaylistBundle (a media playlist and its pending load).
package playlist;

import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

public class PlaylistBundle {
    public boolean loadPending;
    public final List<Uri> loadedUris = new ArrayList<>();

    public void loadImmediately(Uri uri) {
        // Only records the uri; ExoPlayer's bundle starts a network load of it.
        loadedUris.add(uri);
    }
}
