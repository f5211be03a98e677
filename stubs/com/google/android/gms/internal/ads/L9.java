// Stand-in for the Google Mobile Ads SDK internals (not on Maven Central): plain local replacement of the members the app calls; no network.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** Mediation listener: b = clicked, c = closed, t = impression, p = opened. */
public interface L9 {
    void b() throws RemoteException;
    void c() throws RemoteException;
    void t() throws RemoteException;
    void p() throws RemoteException;
}
