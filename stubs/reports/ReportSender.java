// Stand-in for Firebase Crashlytics' ReportQueue that app.playback.MessageTask reaches: the transport it sends reports through.
package reports;

import transport.DataTransport;

public class ReportSender {
    public final DataTransport transport;

    public ReportSender(DataTransport transport) {
        this.transport = transport;
    }
}
