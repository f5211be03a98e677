// Stand-in for the install-referrer client's service connection (package-private in the library):
// keeps the bound service on the client and reports to the listener.
package B1;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.google.android.gms.internal.ads.Gi;

public final class a_2 implements ServiceConnection {
    public final b_2 client;
    public final Gi listener;
    public final int kind;

    public a_2(b_2 client, Gi listener, int kind) {
        this.client = client;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.c = IGetInstallReferrerService.Stub.b(service);
        client.a = 2;
        listener.p(0);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The listener hears nothing of the disconnect here, unlike the library, which notifies
        // it.
        client.c = null;
        client.a = 0;
    }
}
