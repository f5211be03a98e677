// Stand-in for the licence server (not rebuilt): plain local HTTP server on 127.0.0.1 that registers
// devices, issues bearer tokens and always refuses entitlement.
package standin.license;

import fi.iki.elonen.NanoHTTPD;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class LicenseServerStandIn {
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private volatile Map<String, String> lastForm = Map.of();
    private final AtomicInteger registrations = new AtomicInteger();

    private final NanoHTTPD http = new NanoHTTPD("127.0.0.1", 0) {
        @Override
        public Response serve(IHTTPSession session) {
            return handle(session);
        }
    };

    /** Starts on an ephemeral loopback port and returns it. */
    public int start() throws IOException {
        http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return http.getListeningPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getListeningPort();
    }

    public void stop() {
        http.stop();
    }

    /** Number of successful registrations so far. */
    public int registrations() {
        return registrations.get();
    }

    /** A form field of the last successful registration, or null. */
    public String lastForm(String field) {
        return lastForm.get(field);
    }

    private NanoHTTPD.Response handle(NanoHTTPD.IHTTPSession session) {
        String path = session.getUri();
        if (session.getMethod() == NanoHTTPD.Method.POST && path.equals("/api/users")) {
            Map<String, String> form = new HashMap<>();
            try {
                session.parseBody(new HashMap<>());
            } catch (IOException | NanoHTTPD.ResponseException e) {
                return json(NanoHTTPD.Response.Status.BAD_REQUEST, "{\"status\":\"error\",\"message\":\"unreadable body\"}");
            }
            session.getParameters().forEach((k, v) -> form.put(k, v.isEmpty() ? "" : v.get(0)));
            String uuid = form.get("uuid");
            if (uuid == null || uuid.isBlank()) {
                return json(UNPROCESSABLE, "{\"status\":\"error\",\"message\":\"uuid is required\"}");
            }
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            lastForm = form;
            registrations.incrementAndGet();
            return json(NanoHTTPD.Response.Status.OK, "{\"bearer_token\":\"" + token + "\"}");
        }
        if (session.getMethod() == NanoHTTPD.Method.GET && path.equals("/api/is_entitled/screen_mirroring")) {
            String auth = session.getHeaders().get("authorization");
            if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7).trim())) {
                return json(NanoHTTPD.Response.Status.UNAUTHORIZED, "{\"status\":\"error\",\"message\":\"invalid token\"}");
            }
            return json(NanoHTTPD.Response.Status.OK, "{\"status\":\"ok\",\"entitled\":false}");
        }
        return json(NanoHTTPD.Response.Status.NOT_FOUND, "{\"status\":\"error\",\"message\":\"not found\"}");
    }

    private static NanoHTTPD.Response json(NanoHTTPD.Response.IStatus status, String body) {
        return NanoHTTPD.newFixedLengthResponse(status, "application/json", body);
    }

    private static final NanoHTTPD.Response.IStatus UNPROCESSABLE = new NanoHTTPD.Response.IStatus() {
        public String getDescription() {
            return "422 Unprocessable Entity";
        }

        public int getRequestStatus() {
            return 422;
        }
    };
}
