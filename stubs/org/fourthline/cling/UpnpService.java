// Stand-in for the Cling UPnP library (not on Maven Central): plain local replacement of the members the app calls.
package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public interface UpnpService {
    Registry getRegistry();

    ControlPoint getControlPoint();

    void shutdown();
}
