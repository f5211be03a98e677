/*
 * Worker thread for the splash screen, chosen by kind. Kind 0 connects to the Play Store install
 * referrer service, then launches a LoadOnboardingAction coroutine on the process lifecycle scope;
 * if either step throws, it posts a SplashRunnable to the UI thread instead. Any other kind waits
 * three seconds, marks the splash timer complete and asks the splash to start the app.
 * startRegistration runs a registration ServerRequestTask whose result goes to a ResultCallback
 * bound to the splash.
 */
package app.launch;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.zaldeno.screen_mirroring.Splash;
import com.google.android.gms.internal.ads.Gi;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.screens.ResultCallback;

public final class StartupThread extends Thread {
    public final int kind;
    public final Splash splash;

    public StartupThread(Splash splash, int i) {
        this.kind = i;
        this.splash = splash;
    }

    public static final void startRegistration(StartupThread thread, String referrer) {
        // Passing a ResultCallback selects the Function1 constructor, so this is a kind 1
        // registration. execute returns at once, and the work runs on AsyncTask's background
        // thread.
        new ServerRequestTask(referrer, new ResultCallback(thread, thread.splash, 2)).execute(new Void[0]);
    }

    public void connectInstallReferrer() {
        Log.i("sm_tag", "Start referrer client builder.");
        // The client sits in a Ref that is passed into the callback object, so the callback can
        // reach the same client later.
        Ref.ObjectRef referrerClient = new Ref.ObjectRef();
        Context context = this.splash.splashContext;
        // splashContext must be set before this runs; otherwise
        // UninitializedPropertyAccessException is thrown and run falls to its catch.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        B1.b_2 client = new B1.b_2(context);
        referrerClient.element = client;
        Gi callback = new Gi(referrerClient, this, 3);
        int state = client.a;
        // A state 2 client missing c or d does not pass this test, so it goes through the full
        // setup in the last branch.
        if (state == 2 && client.c != null && client.d != null) {
            P6.y_2.o("Service connection is valid. No need to re-initialize.");
            callback.p(0);
        } else if (state == 1) {
            P6.y_2.p("Client is already in the process of connecting to the service.");
            callback.p(3);
        } else if (state == 3) {
            P6.y_2.p("Client was already closed and can't be reused. Please create another instance.");
            callback.p(3);
        } else {
            P6.y_2.o("Starting install referrer service setup.");
            Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
            ComponentName component = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
            intent.setComponent(component);
            Context appContext = client.b;
            List<ResolveInfo> services = appContext.getPackageManager().queryIntentServices(intent, 0);
            // Setup requires the first service resolving the intent to belong to
            // com.android.vending and to have a name. Anything else reaches the incompatible
            // message, and no resolving service at all reaches the unavailable message.
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String serviceName = serviceInfo.name;
                    if ("com.android.vending".equals(packageName) && serviceName != null) {
                        PackageManager packageManager = appContext.getPackageManager();
                        try {
                            // 128 is PackageManager.GET_META_DATA. Versions below 80837300 and a
                            // NameNotFoundException both fall to the incompatible path.
                            if (packageManager.getPackageInfo("com.android.vending", 128).versionCode >= 80837300) {
                                Intent bindIntent = new Intent(intent);
                                B1.a_2 connection = new B1.a_2(client, callback, 0);
                                // The connection is stored on the client before binding, so it is
                                // already in place when bindService uses it.
                                client.d = connection;
                                try {
                                    // Flag 1 is Context.BIND_AUTO_CREATE. On success nothing is
                                    // reported here; the connection was built with the callback.
                                    boolean bindService = appContext.bindService(bindIntent, connection, 1);
                                    if (bindService) {
                                        P6.y_2.o("Service was bonded successfully.");
                                        return;
                                    }
                                    P6.y_2.p("Connection to service is blocked.");
                                    // Each failure path resets client.a to 0 and passes a distinct
                                    // code to the callback.
                                    client.a = 0;
                                    callback.p(1);
                                    return;
                                } catch (SecurityException e) {
                                    P6.y_2.p("No permission to connect to service.");
                                    client.a = 0;
                                    callback.p(4);
                                    return;
                                }
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            // Falls through to the incompatible Play Store case.
                        }
                    }
                    P6.y_2.p("Play Store missing or incompatible. Version 8.3.73 or later required.");
                    client.a = 0;
                    callback.p(2);
                    return;
                }
            }
            client.a = 0;
            P6.y_2.o("Install Referrer service unavailable on device.");
            callback.p(2);
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Splash splash = this.splash;
                try {
                    Log.i("sm_tag", "Start register thread.");
                    // Runs on this thread and returns once binding has been requested, so the
                    // onboarding coroutine is launched without waiting for the referrer
                    // connection.
                    connectInstallReferrer();
                    // The process lifecycle scope outlives the splash activity, so the onboarding
                    // work is not cancelled when the splash is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(ProcessLifecycleOwner.get()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadOnboardingAction(splash, null));
                    return;
                } catch (Exception e) {
                    Log.e("sm_tag", "Failed to init app", e);
                    // UI work must run on the main thread, hence runOnUiThread.
                    splash.runOnUiThread(new SplashRunnable(splash, 1));
                    return;
                }
            default:
                Splash timerSplash = this.splash;
                try {
                    // Waits 3000 ms. An interrupt lands in the catch, and then timerComplete and
                    // startOurApp are skipped.
                    Thread.sleep(3000L);
                    timerSplash.timerComplete = true;
                    Log.i("sm_tag", "Timer complete.");
                    timerSplash.startOurApp("Timer thread which has been executed.");
                    return;
                } catch (Exception e) {
                    Log.e("sm_tag", "timer error", e);
                    return;
                }
        }
    }
}
