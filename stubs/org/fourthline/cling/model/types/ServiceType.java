// Stand-in for the Cling UPnP library (not on Maven Central): plain local replacement of the members the app calls.
package org.fourthline.cling.model.types;

/** urn:<namespace>:service:<type>:<version> */
public class ServiceType {
    private final String namespace;
    private final String type;
    private final int version;

    public ServiceType(String namespace, String type, int version) {
        this.namespace = namespace;
        this.type = type;
        this.version = version;
    }

    /** Parses "urn:schemas-upnp-org:service:AVTransport:1". */
    public static ServiceType valueOf(String s) {
        String[] p = s.trim().split(":");
        if (p.length != 5 || !p[0].equals("urn") || !p[2].equals("service")) {
            throw new IllegalArgumentException("Not a service type: " + s);
        }
        return new ServiceType(p[1], p[3], Integer.parseInt(p[4]));
    }

    /** Same namespace and type, and at least the other's version. */
    public boolean implementsVersion(ServiceType other) {
        return namespace.equals(other.namespace) && type.equals(other.type) && version >= other.version;
    }

    @Override
    public String toString() { return "urn:" + namespace + ":service:" + type + ":" + version; }
}
