package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;

import app.launch.StartupThread;
import app.launch.StringPersisterKt;

import com.zaldeno.screen_mirroring.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;

/**
 * The app's merged helper: kind 0 is the view binding of the paywall screens (C is the root
 * ConstraintLayout), kind 3 the install-referrer listener of the registration thread (C holds a
 * Ref to the referrer client, D the thread).
 */
public final class Gi {
    public final int kind;
    public final Object C;
    public final Object D;

    public Gi(Object c, Object d, int kind) {
        this.kind = kind;
        this.C = c;
        this.D = d;
    }

    /**
     * Inflated with no parent, so the root's layout params from the XML are not applied.
     */
    public static Gi o(LayoutInflater inflater) {
        return new Gi(inflater.inflate(R.layout.activity_paywall, null, false), null, 0);
    }

    /**
     * Install referrer setup finished with the given response code (0 is OK). The referrer, or an
     * empty one, is stored and registration starts.
     */
    public final void p(int responseCode) {
        String referrer = "";
        // Only response code 0 reads the referrer.
        if (responseCode == 0) {
            try {
                referrer = ((B1.b_2) ((Ref.ObjectRef) this.C).element).getInstallReferrer().getInstallReferrer();
            } catch (RemoteException e) {
                Log.e("sm_tag", "Failed to read the install referrer", e);
            }
        } else {
            Log.i("sm_tag", "Install referrer not available, response code " + responseCode);
        }
        // A separate final copy for the lambda, since referrer is reassigned above.
        String stored = referrer;
        try {
            // Blocks this thread until the save ends, so registration starts after the write.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> StringPersisterKt.persistStringData(stored, continuation));
        } catch (InterruptedException e) {
            Log.e("sm_tag", "Storing the install referrer was interrupted", e);
        }
        // Runs even when reading or storing the referrer failed.
        StartupThread.startRegistration((StartupThread) this.D, referrer);
    }
}
