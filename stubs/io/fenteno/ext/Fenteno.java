// Stand-in for the Fenteno paywall SDK (not on Maven Central): plain local replacement of the members the app calls.
package io.fenteno.ext;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import io.fenteno.google.GoogleStore;
import io.fenteno.models.PLYError;
import java.util.List;
import kotlin.jvm.functions.Function2;

/** Keeps the configuration in memory; results are posted to the main looper. No network. */
public final class Fenteno {
    private static LogLevel logLevel = LogLevel.WARN;
    private static Builder config;
    private static boolean started;
    private static String userId;
    private static boolean readyToOpenDeeplink;

    private Fenteno() {}

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    /** Reports (true, null) when build() was called before, else (false, error). */
    public static void start(Function2<? super Boolean, ? super PLYError, ?> callback) {
        boolean ok = config != null;
        started = ok;
        post(() -> callback.invoke(ok, ok ? null : new PLYError("not configured")));
    }

    public static void userLogin(String id) {
        userId = id;
    }

    /** The stand-in handles no deeplinks. */
    public static boolean isDeeplinkHandled(Uri uri) {
        return false;
    }

    public static void setReadyToOpenDeeplink(boolean ready) {
        readyToOpenDeeplink = ready;
    }

    /** Reports (a NORMAL presentation for the placement, null), or (null, error) before start(). */
    public static void fetchPresentation(String placementId,
            Function2<? super PLYPresentation, ? super PLYError, ?> callback) {
        boolean ok = started;
        post(() -> callback.invoke(ok ? new PLYPresentation(placementId, PLYPresentationType.NORMAL) : null,
                ok ? null : new PLYError("not started")));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static final class Builder {
        final Context context;
        String apiKey;
        PLYRunningMode runningMode = PLYRunningMode.Full;
        String userId;
        List<GoogleStore> stores = List.of();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder apiKey(String key) {
            apiKey = key;
            return this;
        }

        public Builder runningMode(PLYRunningMode mode) {
            runningMode = mode;
            return this;
        }

        public Builder userId(String id) {
            userId = id;
            return this;
        }

        public Builder stores(List<GoogleStore> list) {
            stores = list;
            return this;
        }

        public void build() {
            config = this;
            Fenteno.userId = userId;
        }
    }
}
