// Stand-in for the Cling UPnP library (not on Maven Central): plain local replacement of the members the app calls.
package org.fourthline.cling;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

/** Registry plus control point sharing one pool of daemon threads. */
public class UpnpServiceImpl implements UpnpService {
    /**
     * Unlike Cling, construction binds no sockets and starts nothing.
     */
    private final Registry registry = new Registry();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "upnp");
        t.setDaemon(true);
        return t;
    });
    private final ControlPoint controlPoint = new ControlPoint(registry, executor);

    public Registry getRegistry() { return registry; }

    public ControlPoint getControlPoint() { return controlPoint; }

    /** Stops the background work, then removes every device (listeners get deviceRemoved). */
    public void shutdown() {
        executor.shutdownNow();
        registry.removeAllDevices();
    }
}
