// Stand-in for the Cling UPnP library (not on Maven Central): plain local replacement of the members the app calls.
package org.fourthline.cling.model.message;

public class UpnpResponse {
    private final int statusCode;
    private final String statusMessage;

    public UpnpResponse(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    @Override
    public String toString() { return statusCode + " " + statusMessage; }
}
