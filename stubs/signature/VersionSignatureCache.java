// Stand-in for Glide's per-package app version keys (ApplicationVersionSignature keeps the map
// private) that merged Glide code in app.media.MediaAdapter reads and fills.
package signature;

import java.util.concurrent.ConcurrentHashMap;

public final class VersionSignatureCache {
    public static final ConcurrentHashMap<String, Object> keys = new ConcurrentHashMap<>();
}
