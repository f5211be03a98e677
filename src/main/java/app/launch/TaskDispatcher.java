/*
 * A single Runnable that carries three untyped arguments and a kind picking which of its fourteen
 * branches runs; kinds 0 to 12 each have a case, and every other value takes the default. Each
 * branch casts first, second and third to the types it expects, so the creator must pass matching
 * objects or run throws ClassCastException. The branches handle the activity's interstitial ad
 * after a dialog, forward ExoPlayer analytics, DRM and media source events, chain a task onto an
 * executor, finish fragment transitions, load an emoji font provider and deliver Retrofit callback
 * results.
 */
package app.launch;


import M2.F_2;
import M2.M0_2;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Format;
import M2.i0_2;
import M2.r0_2;
import com.google.android.exoplayer2.Player;

import M4.b1_2;

import S3.J_2;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.RemoteException;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.A0_2;
import androidx.fragment.app.C0_2;
import androidx.fragment.app.H0_2;
import androidx.fragment.app.H_2;
import androidx.fragment.app.v0_2;

import com.zaldeno.screen_mirroring.MainHolderActivity;
import com.google.android.gms.internal.ads.Gi;
import com.google.android.gms.internal.ads.Lc;
import com.google.android.gms.internal.ads.X8;
import com.google.android.gms.internal.ads.jD;
import com.google.android.gms.internal.measurement.J1_2;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

import com.google.common.collect.ImmutableList;

import app.support.MultiRoleWrapper;


import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import retrofit2.Callback;

public final class TaskDispatcher implements Runnable {
    /**
     * Selects the branch in run and is fixed at construction.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskDispatcher(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Kind 0 expects a Dialog, the MainHolderActivity and a Function0 to continue
                // with.
                Dialog dialog = (Dialog) this.first;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                MainHolderActivity mainHolderActivity = (MainHolderActivity) this.second;
                Intrinsics.checkNotNullParameter(mainHolderActivity, "this$0");
                Function0 goForward = (Function0) this.third;
                Intrinsics.checkNotNullParameter(goForward, "$goForword");
                // The dialog is dismissed first, whether or not an ad is held.
                dialog.dismiss();
                W3.a_2 interstitialAd = mainHolderActivity.interstitialAd;
                // If an ad is held, a FullScreenAdCallback wrapping goForward is passed through S1
                // on the ad's field c before b is called. A RemoteException there is only logged,
                // so b still runs.
                if (interstitialAd != null) {
                    FullScreenAdCallback fullScreenAdCallback = new FullScreenAdCallback(mainHolderActivity, goForward);
                    X8 x8 = (X8) interstitialAd;
                    try {
                        J_2 content = x8.c;
                        if (content != null) {
                            content.S1(new S3.s(fullScreenAdCallback));
                        }
                    } catch (RemoteException e) {
                        Lc.i("#007 Could not call remote method.", e);
                    }
                }
                // The field is read again; with no ad, nothing further runs, and goForward is not
                // invoked in this branch.
                W3.a_2 adToShow = mainHolderActivity.interstitialAd;
                if (adToShow != null) {
                    adToShow.b(mainHolderActivity);
                    return;
                }
                return;
            }
            case 1: {
                Gi gi = (Gi) this.first;
                // getClass here and below only forces a NullPointerException on a null reference
                // before that reference is used.
                gi.getClass();
                M2.C_2 dispatcher = (M2.C_2) gi.D;
                dispatcher.getClass();
                F_2 player = dispatcher.s;
                player.getClass();
                N2.d_2 collector = player.S;
                // R supplies the EventTime that is passed both to S and to the M0_2 event, with
                // event id EVENT_VIDEO_INPUT_FORMAT_CHANGED; kind 5 mirrors this for audio.
                AnalyticsListener.EventTime eventTime = collector.R();
                collector.S(eventTime, AnalyticsListener.EVENT_VIDEO_INPUT_FORMAT_CHANGED, new M0_2(eventTime, (Format) this.second, (DecoderReuseEvaluation) this.third, 21));
                return;
            }
            case 2: {
                Callable callable = (Callable) this.first;
                Executor executor = (Executor) this.second;
                P4.g_2 source = (P4.g_2) this.third;
                // A J5.A_2 wrapping source is registered through d, with executor, on the
                // Callable's result. If call or that registration throws, the exception goes to
                // source.a instead.
                try {
                    ((P4.m_2) callable.call()).d(executor, new J5.A_2(source, 2));
                    return;
                } catch (Exception e) {
                    source.a(e);
                    return;
                }
            }
            case 3: {
                i0_2 holder = (i0_2) this.first;
                holder.getClass();
                // Builds the period list once, and queue.C gets its own copy.
                ImmutableList periods = ((ImmutableList.Builder) this.second).build();
                N2.d_2 collector = holder.c;
                Player player = collector.H;
                player.getClass();
                O5.b_2 queue = collector.E;
                queue.getClass();
                queue.C = ImmutableList.copyOf(periods);
                // For an empty list, F and G keep their old values and third is not read.
                // Otherwise the first period goes to F, and third, which must be non-null, goes to
                // G.
                if (!periods.isEmpty()) {
                    queue.F = (MediaPeriodId) periods.get(0);
                    MediaPeriodId periodId = (MediaPeriodId) this.third;
                    periodId.getClass();
                    queue.G = periodId;
                }
                // E is computed only while it is still null, from the player, the new list, F and
                // s.
                if (queue.E == null) {
                    queue.E = O5.b_2.m(player, (ImmutableList) queue.C, (MediaPeriodId) queue.F, (Timeline.Period) queue.s);
                }
                // Always finishes by updating the queue against the player's current timeline.
                queue.x(player.getCurrentTimeline());
                return;
            }
            case 4: {
                J1_2 source = (J1_2) this.first;
                N2.d_2 collector = (N2.d_2) ((r0_2) source.D).i;
                Pair pair = (Pair) this.second;
                // The Pair holds the window index and period id that are handed to j, together
                // with the exception in third.
                collector.j((Integer) pair.first, (MediaPeriodId) pair.second, (Exception) this.third);
                return;
            }
            case 5: {
                MultiRoleWrapper wrapper = (MultiRoleWrapper) this.first;
                wrapper.getClass();
                M2.C_2 dispatcher = (M2.C_2) wrapper.secondary;
                dispatcher.getClass();
                F_2 player = dispatcher.s;
                player.getClass();
                N2.d_2 collector = player.S;
                AnalyticsListener.EventTime eventTime = collector.R();
                collector.S(eventTime, AnalyticsListener.EVENT_AUDIO_INPUT_FORMAT_CHANGED, new M0_2(eventTime, (Format) this.second, (DecoderReuseEvaluation) this.third, 11));
                return;
            }
            case 6: {
                DrmSessionEventListener.EventDispatcher entry = (DrmSessionEventListener.EventDispatcher) this.first;
                // Window index and period id come from the dispatcher in first; the listener in
                // second receives them with the exception in third.
                int index = entry.windowIndex;
                MediaPeriodId periodId = entry.mediaPeriodId;
                DrmSessionEventListener target = (DrmSessionEventListener) this.second;
                target.onDrmSessionManagerError(index, periodId, (Exception) this.third);
                return;
            }
            case 7: {
                ViewGroup viewGroup = (ViewGroup) this.first;
                Intrinsics.checkNotNullParameter(viewGroup, "$container");
                androidx.fragment.app.e_2 effect = (androidx.fragment.app.e_2) this.third;
                Intrinsics.checkNotNullParameter(effect, "this$0");
                // The view transition on the container is ended before effect.c.a.c is called with
                // the effect.
                viewGroup.endViewTransition((View) this.second);
                effect.c.a.c(effect);
                return;
            }
            case 8: {
                androidx.fragment.app.n_2 transitionEffect = (androidx.fragment.app.n_2) this.third;
                Intrinsics.checkNotNullParameter(transitionEffect, "this$0");
                H_2 inFragment = ((H0_2) this.first).c;
                H_2 outFragment = ((H0_2) this.second).c;
                A0_2 impl = v0_2.a;
                Intrinsics.checkNotNullParameter(inFragment, "inFragment");
                Intrinsics.checkNotNullParameter(outFragment, "outFragment");
                Intrinsics.checkNotNullParameter(transitionEffect.n, "sharedElements");
                // Flag o picks which fragment's enter transition callback is read: the outgoing
                // one when set, otherwise the incoming one.
                if (transitionEffect.o) {
                    outFragment.getEnterTransitionCallback();
                    return;
                } else {
                    inFragment.getEnterTransitionCallback();
                    return;
                }
            }
            case 9: {
                C0_2 impl = (C0_2) this.first;
                Intrinsics.checkNotNullParameter(impl, "$impl");
                Rect rect = (Rect) this.third;
                Intrinsics.checkNotNullParameter(rect, "$lastInEpicenterRect");
                C0_2.j((View) this.second, rect);
                return;
            }
            case 10: {
                b1_2 loader = (b1_2) this.first;
                com.google.android.gms.internal.play_billing.E_2 loaderCallback = (com.google.android.gms.internal.play_billing.E_2) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                loader.getClass();
                try {
                    // A null provider from g is turned into a RuntimeException, so it reaches the
                    // same catch as any other failure.
                    androidx.recyclerview.widget.y_2 fontProvider = com.bumptech.glide.d_2.g(loader.C);
                    if (fontProvider != null) {
                        l0.n_2 metadataLoader = (l0.n_2) fontProvider.b;
                        // The executor is set on the metadata loader under its lock E before the
                        // load starts.
                        synchronized (metadataLoader.E) {
                            metadataLoader.G = threadPoolExecutor;
                        }
                        ((l0.g_2) fontProvider.b).b(new l0.j(loaderCallback, threadPoolExecutor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable th) {
                    loaderCallback.r(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            }
            case 11: {
                MediaSourceEventListener.EventDispatcher event = (MediaSourceEventListener.EventDispatcher) this.first;
                int index = event.windowIndex;
                MediaPeriodId periodId = (MediaPeriodId) event.mediaPeriodId;
                MediaSourceEventListener listener = (MediaSourceEventListener) this.second;
                // Same pattern as kind 6: window index and period id come from the dispatcher,
                // with the MediaLoadData in third.
                listener.onDownstreamFormatChanged(index, periodId, (MediaLoadData) this.third);
                return;
            }
            case 12: {
                r8.n_2 call = (r8.n_2) ((jD) this.first).D;
                boolean canceled = call.C.isCanceled();
                Callback responseCallback = (Callback) this.second;
                // Cancellation is checked when the task runs, so a call cancelled after its
                // response arrived is reported as an IOException Canceled rather than delivered.
                if (canceled) {
                    responseCallback.onFailure(call, new IOException("Canceled"));
                } else {
                    responseCallback.onResponse(call, (Response) this.third);
                }
                return;
            }
            default: {
                // Any other kind reports the Throwable in third as a failure of the same call.
                r8.n_2 call = (r8.n_2) ((jD) this.first).D;
                ((Callback) this.second).onFailure(call, (Throwable) this.third);
                return;
            }
        }
    }
}
