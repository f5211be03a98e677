// Stand-in for the Cling UPnP library (not on Maven Central): plain local replacement of the members the app calls.
package org.fourthline.cling.model.meta;

import java.util.List;
import org.fourthline.cling.model.types.ServiceType;

/** A described device; equal when the UDN is equal. */
public class Device {
    private final String udn;
    private final DeviceDetails details;
    private final List<Service> services;

    public Device(String udn, DeviceDetails details, List<Service> services) {
        this.udn = udn;
        this.details = details;
        this.services = List.copyOf(services);
    }

    public String getUdn() { return udn; }

    public DeviceDetails getDetails() { return details; }

    /** The first service implementing the type (same name, at least its version), or null. */
    public Service findService(ServiceType type) {
        for (Service s : services) if (s.getServiceType().implementsVersion(type)) return s;
        return null;
    }

    @Override
    public boolean equals(Object o) { return o instanceof Device && ((Device) o).udn.equals(udn); }

    @Override
    public int hashCode() { return udn.hashCode(); }
}
