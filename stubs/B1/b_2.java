// Stand-in for the install-referrer client's internal state (InstallReferrerClientImpl keeps these
// fields private): the members the app's inlined startConnection touches, plus the referrer read.
package B1;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

public final class b_2 {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    public final Context b;
    public IGetInstallReferrerService c;
    public a_2 d;

    public b_2(Context context) {
        this.b = context.getApplicationContext();
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (a != 2 || c == null) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        Bundle request = new Bundle();
        request.putString("package_name", b.getPackageName());
        return new ReferrerDetails(c.c(request));
    }
}
