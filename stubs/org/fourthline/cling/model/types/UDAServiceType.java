// Stand-in for the Cling UPnP library (not on Maven Central): plain local replacement of the members the app calls.
package org.fourthline.cling.model.types;

/** A standard UPnP forum service type (namespace schemas-upnp-org). */
public class UDAServiceType extends ServiceType {
    public UDAServiceType(String type) { this(type, 1); }

    public UDAServiceType(String type, int version) { super("schemas-upnp-org", type, version); }
}
