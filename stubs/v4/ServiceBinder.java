// Stand-in for Play services base ConnectionTracker (not a dependency of this build) that analytics.ServiceConnector calls.
package v4;

import android.content.Context;
import android.content.ServiceConnection;

public final class ServiceBinder {
    private static final ServiceBinder INSTANCE = new ServiceBinder();

    public static ServiceBinder getInstance() {
        return INSTANCE;
    }

    public void unbind(Context context, ServiceConnection connection) {
        // Unlike Play services, unbind errors propagate here.
        context.unbindService(connection);
    }
}
