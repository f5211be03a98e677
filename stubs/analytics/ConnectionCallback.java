// Stand-in for legacy Google Analytics internals (play-services-analytics, not a dependency of this build) that the analytics package reaches: the ServiceConnection that keeps the bound AnalyticsService in its connector.
package analytics;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class ConnectionCallback implements ServiceConnection {
    public final int kind;
    public final ServiceConnector connector;

    public ConnectionCallback(int kind, ServiceConnector connector) {
        this.kind = kind;
        this.connector = connector;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        connector.service = new AnalyticsServiceProxy(binder);
        connector.scheduleInactivityTimeout();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        connector.service = null;
    }
}
