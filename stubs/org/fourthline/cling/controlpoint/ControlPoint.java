// Stand-in for the Cling UPnP library (not on Maven Central): plain local replacement of the members the app calls.
package org.fourthline.cling.controlpoint;

import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import javax.xml.parsers.DocumentBuilderFactory;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.ModelDetails;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.registry.Registry;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Unicast SSDP search to the loopback address in system property upnp.search.address
 * (host:port, default 127.0.0.1:1900); found devices are described over HTTP and registered.
 */
public class ControlPoint {
    public static final String SEARCH_ADDRESS_PROPERTY = "upnp.search.address";
    static final String SEARCH_TARGET = "urn:schemas-upnp-org:device:MediaRenderer:1";
    static final int LISTEN_MILLIS = 1500;

    private final Registry registry;
    private final ExecutorService executor;

    public ControlPoint(Registry registry, ExecutorService executor) {
        this.registry = registry;
        this.executor = executor;
    }

    public Future<?> execute(ActionCallback callback) { return executor.submit(callback); }

    /** Sends one M-SEARCH and collects responses on a background thread; skipped unless loopback. */
    public void search() {
        String address = System.getProperty(SEARCH_ADDRESS_PROPERTY, "127.0.0.1:1900");
        int colon = address.lastIndexOf(':');
        InetSocketAddress target;
        try {
            target = new InetSocketAddress(InetAddress.getByName(address.substring(0, colon)),
                    Integer.parseInt(address.substring(colon + 1)));
        } catch (Exception e) {
            return;
        }
        if (!target.getAddress().isLoopbackAddress()) return;
        executor.submit(() -> searchAndCollect(target));
    }

    private void searchAndCollect(InetSocketAddress target) {
        String request = "M-SEARCH * HTTP/1.1\r\nHOST: " + target.getHostString() + ":" + target.getPort()
                + "\r\nMAN: \"ssdp:discover\"\r\nMX: 1\r\nST: " + SEARCH_TARGET + "\r\n\r\n";
        Set<String> seen = new HashSet<>();
        try (DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            byte[] out = request.getBytes(StandardCharsets.US_ASCII);
            socket.send(new DatagramPacket(out, out.length, target));
            long deadline = System.currentTimeMillis() + LISTEN_MILLIS;
            byte[] buf = new byte[2048];
            // Listens once for 1.5 s; unlike Cling, later NOTIFY and byebye messages are never
            // heard.
            while (!Thread.currentThread().isInterrupted()) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) break;
                socket.setSoTimeout((int) left);
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(in);
                } catch (SocketTimeoutException e) {
                    break;
                }
                String location = header(new String(in.getData(), 0, in.getLength(), StandardCharsets.US_ASCII), "LOCATION");
                if (location == null || !seen.add(location)) continue;
                try {
                    Device device = describe(new URL(location));
                    if (!Thread.currentThread().isInterrupted()) registry.addDevice(device);
                } catch (Exception e) {
                    // unreachable or malformed description: not a device
                }
            }
        } catch (Exception e) {
            // socket failure: the search just finds nothing
        }
    }

    private static String header(String response, String name) {
        if (!response.startsWith("HTTP/1.1 200")) return null;
        for (String line : response.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) return line.substring(colon + 1).trim();
        }
        return null;
    }

    /** Fetches and parses a device description (root device only). */
    private static Device describe(URL location) throws Exception {
        if (!InetAddress.getByName(location.getHost()).isLoopbackAddress()) throw new IllegalArgumentException("not loopback");
        Element device;
        try (InputStream in = location.openStream()) {
            device = child(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement(), "device");
        }
        List<Service> services = new ArrayList<>();
        Element list = child(device, "serviceList");
        for (Node n = list == null ? null : list.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "service".equals(n.getNodeName())) {
                services.add(new Service(ServiceType.valueOf(text((Element) n, "serviceType")),
                        new URL(location, text((Element) n, "controlURL"))));
            }
        }
        ModelDetails model = new ModelDetails(text(device, "modelDescription"));
        return new Device(text(device, "UDN"), new DeviceDetails(text(device, "friendlyName"), model), services);
    }

    private static Element child(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getNodeName())) return (Element) n;
        }
        return null;
    }

    private static String text(Element parent, String name) {
        Element e = child(parent, name);
        return e == null ? null : e.getTextContent().trim();
    }
}
