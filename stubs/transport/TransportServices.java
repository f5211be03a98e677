// Stand-in for datatransport internals that app.playback.MessageTask reaches: TransportRuntime.getInstance().getUploader() (uploads the events stored for a context).
package transport;

import com.google.android.datatransport.runtime.TransportContext;
import java.util.ArrayList;
import java.util.List;

public class TransportServices {
    private static final TransportServices INSTANCE = new TransportServices();
    public final Uploader uploader = new Uploader();

    public static TransportServices getInstance() {
        return INSTANCE;
    }

    public static class Uploader {
        public final List<TransportContext> uploaded = new ArrayList<>();

        public synchronized void send(TransportContext context, int attemptNumber) {
            // Records only; datatransport uploads the stored events.
            uploaded.add(context);
        }
    }
}
