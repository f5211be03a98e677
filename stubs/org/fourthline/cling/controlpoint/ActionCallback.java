// Stand-in for the Cling UPnP library (not on Maven Central): plain local replacement of the members the app calls.
package org.fourthline.cling.controlpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

/** Posts the invocation as a SOAP request to the service's control URL and reports the outcome. */
public abstract class ActionCallback implements Runnable {
    protected final ActionInvocation actionInvocation;

    protected ActionCallback(ActionInvocation actionInvocation) { this.actionInvocation = actionInvocation; }

    public void run() {
        ActionInvocation inv = actionInvocation;
        String serviceType = inv.getService().getServiceType().toString();
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>"
                + "<u:" + inv.getActionName() + " xmlns:u=\"" + serviceType + "\">");
        for (Map.Entry<String, String> arg : inv.getInput().entrySet()) {
            body.append('<').append(arg.getKey()).append('>').append(escape(arg.getValue()))
                    .append("</").append(arg.getKey()).append('>');
        }
        body.append("</u:").append(inv.getActionName()).append("></s:Body></s:Envelope>");
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        try {
            HttpURLConnection conn = (HttpURLConnection) inv.getService().getControlURL().openConnection();
            try {
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(10000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode(bytes.length);
                conn.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
                conn.setRequestProperty("SOAPACTION", "\"" + serviceType + "#" + inv.getActionName() + "\"");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(bytes);
                }
                // Any status but 200 is a failure and the body is never read, so, unlike Cling,
                // output arguments and SOAP fault details are lost.
                int status = conn.getResponseCode();
                if (status == 200) {
                    success(inv);
                } else {
                    UpnpResponse response = new UpnpResponse(status, conn.getResponseMessage());
                    failure(inv, response, "Error: " + response);
                }
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            failure(inv, null, "Error: " + e);
        }
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    public abstract void success(ActionInvocation invocation);

    public abstract void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);
}
