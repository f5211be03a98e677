// Stand-in for datatransport internals that app.playback.MessageTask reaches: TransportImpl (package-private) and the context it sends on.
package transport;

import com.google.android.datatransport.runtime.TransportContext;

public class DataTransport {
    public final TransportContext transportContext;

    public DataTransport(TransportContext transportContext) {
        this.transportContext = transportContext;
    }
}
