// Stand-in for NanoHTTPD's private LOG and safeClose that merged library code in app.support.MultiRoleWrapper touches.
package server;

import fi.iki.elonen.NanoHTTPD;
import java.io.Closeable;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ServerBase {
    public static final Logger LOG = Logger.getLogger(NanoHTTPD.class.getName());

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (Exception e) {
            LOG.log(Level.SEVERE, "Could not close", e);
        }
    }
}
