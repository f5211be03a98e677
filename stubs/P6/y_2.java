// Stand-in for the install-referrer log helpers the app's inlined client code calls (the library's
// InstallReferrerCommons, with the tag filled in).
package P6;

import com.android.installreferrer.commons.InstallReferrerCommons;

public final class y_2 {
    public static void o(String message) {
        InstallReferrerCommons.logVerbose("InstallReferrerClient", message);
    }

    public static void p(String message) {
        InstallReferrerCommons.logWarn("InstallReferrerClient", message);
    }
}
