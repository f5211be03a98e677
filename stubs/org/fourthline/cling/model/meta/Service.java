// Stand-in for the Cling UPnP library (not on Maven Central): plain local replacement of the members the app calls.
package org.fourthline.cling.model.meta;

import java.net.URL;
import org.fourthline.cling.model.types.ServiceType;

public class Service {
    private final ServiceType serviceType;
    private final URL controlURL;

    /** controlURL is absolute (already resolved against the description's location). */
    public Service(ServiceType serviceType, URL controlURL) {
        this.serviceType = serviceType;
        this.controlURL = controlURL;
    }

    public ServiceType getServiceType() { return serviceType; }

    public URL getControlURL() { return controlURL; }
}
