// Stand-in for play-services-appset's daily expiry runnable that merged library code in app.support.MultiRoleWrapper touches.
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

/** Forgets the app set ID once it has gone unused for about 13 months. */
public class DailyTask implements Runnable {
    static final long EXPIRY_MS = 390L * 24 * 60 * 60 * 1000;
    private final MultiRoleWrapper client;

    public DailyTask(int kind, MultiRoleWrapper client) {
        this.client = client;
    }

    @Override
    public void run() {
        SharedPreferences prefs = MultiRoleWrapper.getAppSetPreferences((Context) client.primary);
        long lastUsed = prefs.getLong("app_set_id_last_used_time", -1L);
        if (lastUsed != -1L && System.currentTimeMillis() - lastUsed > EXPIRY_MS) {
            prefs.edit().remove("app_set_id").remove("app_set_id_last_used_time").commit();
        }
    }
}
