// Stand-in for play-services-appset's getAppSetIdInfo worker runnable that merged library code in app.support.MultiRoleWrapper touches.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;
import app.support.MultiRoleWrapper;
import app.support.StorageException;
import async.PromiseSource;
import java.util.UUID;

/** Reads (or creates) the app set ID, records its use and completes the promise with it. */
public class gw implements Runnable {
    private final MultiRoleWrapper client;
    private final PromiseSource source;

    public gw(MultiRoleWrapper client, PromiseSource source, int kind) {
        this.client = client;
        this.source = source;
    }

    @Override
    public void run() {
        Context context = (Context) client.primary;
        SharedPreferences prefs = MultiRoleWrapper.getAppSetPreferences(context);
        String id = prefs.getString("app_set_id", null);
        try {
            if (id == null) {
                // A random local UUID here; the real app set ID comes from Play services.
                id = UUID.randomUUID().toString();
                if (!prefs.edit().putString("app_set_id", id).commit()) {
                    throw new StorageException("Failed to store the app set ID.");
                }
            }
            MultiRoleWrapper.storeLastUsedTime(context);
            source.setResult(id);
        } catch (StorageException e) {
            source.setException(e);
        }
    }
}
