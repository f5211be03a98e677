// Stand-in for a DLNA TV (media renderer) on loopback, for tests and local runs: answers unicast SSDP
// searches, serves its description and handles AVTransport SetAVTransportURI / Play / Stop.
package standin.tv;

import fi.iki.elonen.NanoHTTPD;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.NodeList;

public class MediaRendererStandIn {
    static final String DEVICE_TYPE = "urn:schemas-upnp-org:device:MediaRenderer:1";
    static final String AVT = "urn:schemas-upnp-org:service:AVTransport:1";
    static final String ENVELOPE = "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope"
            + " xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
            + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>%s</s:Body></s:Envelope>";

    private final String friendlyName;
    private final String udn = "uuid:" + UUID.randomUUID();
    private DatagramSocket udp;
    private Http http;
    private volatile String currentUri;
    private volatile String transportState = "NO_MEDIA_PRESENT";
    private volatile int fetchStatus;
    private volatile long fetchedBytes;
    private volatile CountDownLatch fetchDone = new CountDownLatch(1);

    public MediaRendererStandIn(String friendlyName) { this.friendlyName = friendlyName; }

    /** Binds UDP and HTTP on 127.0.0.1 (ephemeral ports); returns the UDP (search) port. */
    public int start() throws IOException {
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        udp = new DatagramSocket(0, lo);
        http = new Http();
        http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        Thread t = new Thread(this::answerSearches, "tv-ssdp");
        t.setDaemon(true);
        t.start();
        return udp.getLocalPort();
    }

    /** Value for the upnp.search.address system property. */
    public String searchAddress() { return "127.0.0.1:" + udp.getLocalPort(); }

    public void stop() {
        udp.close();
        http.stop();
    }

    public String currentUri() { return currentUri; }

    public String transportState() { return transportState; }

    /** HTTP status of the last media fetch; 0 until it finished, -1 if it failed without a status. */
    public int fetchStatus() { return fetchStatus; }

    public long fetchedBytes() { return fetchedBytes; }

    public String udn() { return udn; }

    /** Waits for the fetch started by the last SetAVTransportURI; true if it finished in time. */
    public boolean awaitFetch(long millis) throws InterruptedException {
        return fetchDone.await(millis, TimeUnit.MILLISECONDS);
    }

    private void answerSearches() {
        byte[] buf = new byte[2048];
        while (!udp.isClosed()) {
            DatagramPacket in = new DatagramPacket(buf, buf.length);
            try {
                udp.receive(in);
                String request = new String(in.getData(), 0, in.getLength(), StandardCharsets.US_ASCII);
                String st = null;
                for (String line : request.split("\r\n")) {
                    if (line.regionMatches(true, 0, "ST:", 0, 3)) st = line.substring(3).trim();
                }
                if (!request.startsWith("M-SEARCH") || st == null) continue;
                // ssdp:all gets one reply, for the device type, and searches for the UDN or
                // AVTransport get none; a UPnP device answers for each.
                if (st.equals("ssdp:all")) st = DEVICE_TYPE;
                if (!st.equals(DEVICE_TYPE) && !st.equals("upnp:rootdevice")) continue;
                byte[] out = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\n"
                        + "LOCATION: http://127.0.0.1:" + http.getListeningPort() + "/description.xml\r\n"
                        + "SERVER: Java/17 UPnP/1.0 MediaRendererStandIn/1.0\r\nST: " + st + "\r\n"
                        + "USN: " + udn + "::" + st + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
                udp.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
            } catch (IOException e) {
                // socket closed by stop(), or one bad packet
            }
        }
    }

    private String description() {
        // Lists only AVTransport, without SCPDURL or eventSubURL; UPnP descriptions give both per
        // service, and a MediaRenderer also has RenderingControl and ConnectionManager.
        return "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                + "<specVersion><major>1</major><minor>0</minor></specVersion><device>"
                + "<deviceType>" + DEVICE_TYPE + "</deviceType><friendlyName>" + escape(friendlyName) + "</friendlyName>"
                + "<manufacturer>Stand-in</manufacturer><modelName>MediaRendererStandIn</modelName>"
                + "<modelDescription>Stand-in DMR</modelDescription><UDN>" + udn + "</UDN>"
                + "<serviceList><service><serviceType>" + AVT + "</serviceType>"
                + "<serviceId>urn:upnp-org:serviceId:AVTransport</serviceId>"
                + "<controlURL>/AVTransport/control</controlURL></service></serviceList></device></root>";
    }

    private NanoHTTPD.Response control(String action, NodeList uri) {
        // Other actions give 401, while UPnP AVTransport also requires GetTransportInfo and
        // GetPositionInfo.
        switch (action) {
            case "SetAVTransportURI":
                if (uri.getLength() == 0) return fault(402, "Invalid Args");
                currentUri = uri.item(0).getTextContent().trim();
                transportState = "STOPPED";
                fetchStatus = 0;
                fetchedBytes = 0;
                CountDownLatch done = new CountDownLatch(1);
                fetchDone = done;
                String url = currentUri;
                Thread t = new Thread(() -> fetch(url, done), "tv-fetch");
                t.setDaemon(true);
                t.start();
                break;
            case "Play":
                if (currentUri == null) return fault(701, "Transition not available");
                transportState = "PLAYING";
                break;
            case "Stop":
                transportState = "STOPPED";
                break;
            default:
                return fault(401, "Invalid Action");
        }
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "text/xml; charset=\"utf-8\"",
                String.format(ENVELOPE, "<u:" + action + "Response xmlns:u=\"" + AVT + "\"/>"));
    }

    /** "The TV fetches the media it is given": plain GET, records status and byte count. */
    private void fetch(String url, CountDownLatch done) {
        long count = 0;
        int status = -1;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            status = conn.getResponseCode();
            try (InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                byte[] buf = new byte[8192];
                for (int n; in != null && (n = in.read(buf)) > 0; ) count += n;
            }
        } catch (IOException e) {
            // status stays as received (or -1)
        }
        fetchedBytes = count;
        fetchStatus = status;
        done.countDown();
    }

    private static NanoHTTPD.Response fault(int code, String text) {
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.INTERNAL_ERROR, "text/xml; charset=\"utf-8\"",
                String.format(ENVELOPE, "<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring>"
                        + "<detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>" + code
                        + "</errorCode><errorDescription>" + text + "</errorDescription></UPnPError></detail></s:Fault>"));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private class Http extends NanoHTTPD {
        Http() { super("127.0.0.1", 0); }

        @Override
        public Response serve(IHTTPSession session) {
            if (session.getMethod() == Method.GET && session.getUri().equals("/description.xml")) {
                return newFixedLengthResponse(Response.Status.OK, "text/xml; charset=\"utf-8\"", description());
            }
            if (session.getMethod() != Method.POST || !session.getUri().equals("/AVTransport/control")) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
            }
            String soapAction = session.getHeaders().getOrDefault("soapaction", "").replace("\"", "");
            try {
                byte[] body = session.getInputStream().readNBytes(Integer.parseInt(session.getHeaders().get("content-length")));
                NodeList uri = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new ByteArrayInputStream(body)).getElementsByTagName("CurrentURI");
                return control(soapAction.substring(soapAction.indexOf('#') + 1), uri);
            } catch (Exception e) {
                return fault(402, "Invalid Args");
            }
        }
    }
}
