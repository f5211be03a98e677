package app.playback;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.android.exoplayer2.util.ConditionVariable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Timeline.Period;
import player.PlaybackInfo;
import player.PlaybackInfoUpdate;
import player.PlayerAnalyticsEvent;
import player.PlayerCore;
import player.PlayerEventRelay;
import player.PlayerMessage;
import player.PlaylistTimeline;
import player.SourceSnapshot;
import com.google.android.exoplayer2.Timeline;
import player.VideoSizeEvent;

import audio.AudioTrackOutput;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.gms.internal.ads.Gi;

import io.fenteno.views.presentation.containers.StackView;
import io.fenteno.views.presentation.models.Stack;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import androidx.activity.OnBackPressedDispatcher;
import activity.HostActivity;
import analytics.AnalyticsDispatcher;
import analytics.AnalyticsEvent;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.util.NetworkTypeObserver.Listener;
import components.DeferredValue;
import components.LazyValueSet;
import concurrent.SettableTask;
import concurrent.ThreadSettings;
import com.google.android.datatransport.Priority;
import drm.SessionManager;
import drm.SessionReference;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekMap.Unseekable;
import androidx.core.content.res.ResourcesCompat.FontCallback;
import inject.DeferredHandler;
import inject.ValueProvider;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import playlist.PlaylistBundle;
import profiles.InstallTask;
import reports.ReportSender;
import serial.SerialQueue;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import source.ProgressiveLoader;
import spherical.TextureSurfaceHost;
import support.PlayerListenerBridge;
import support.TaskHolder;
import transport.DataTransport;
import transport.TransportServices;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * Runnable that performs one of several deferred actions, selected by {@code kind},
 * on the given target and payload.
 */
public final class MessageTask implements Runnable {
    /**
     * Selects the branch in run(); any value above 22 falls through to the default branch, which
     * treats the target as a PlaylistBundle.
     */
    public final int kind;
    /**
     * Untyped on purpose: each kind casts target and payload to its own types, so a mismatched
     * pair fails with ClassCastException only when run() executes.
     */
    public final Object payload;
    public final Object target;

    public MessageTask(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * If the set has not yet materialized its values, the provider is queued for later; otherwise
     * it is resolved now. Both paths hold the set's monitor, so a provider is never both queued
     * and resolved.
     */
    private final void addToPending() {
        LazyValueSet valueSet = (LazyValueSet) this.target;
        ValueProvider provider = (ValueProvider) this.payload;
        synchronized (valueSet) {
            if (valueSet.values == null) {
                valueSet.providers.add(provider);
            } else {
                valueSet.values.add(provider.get());
            }
        }
    }

    private final void deliverMessage() {
        PlayerMessage playerMessage = (PlayerMessage) this.payload;
        try {
            // Empty synchronized block: acquiring and releasing the message's monitor waits for
            // any thread holding it and gives a happens-before edge before the target is invoked.
            synchronized (playerMessage) {
            }
            try {
                playerMessage.target.handleMessage(playerMessage.type, playerMessage.payload);
            } finally {
                // Marked processed even when the handler throws, so anything waiting on the
                // message is released on failure as well.
                playerMessage.markAsProcessed(true);
            }
        } catch (ExoPlaybackException e) {
            com.google.android.exoplayer2.util.Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
            // The checked playback exception is rethrown unchecked, because run() cannot declare
            // it.
            throw new RuntimeException(e);
        }
    }

    /**
     * Payload signal opens in finally, so a waiter is released even if flush or release throws.
     */
    private final void releaseTrack() {
        AudioTrack audioTrack = (AudioTrack) this.target;
        ConditionVariable releasedSignal = (ConditionVariable) this.payload;
        try {
            audioTrack.flush();
            audioTrack.release();
        } finally {
            releasedSignal.open();
            synchronized (AudioTrackOutput.releaseLock) {
                // The shared release executor is shut down and cleared when the last pending
                // release finishes; e.g. with a count of 2, the second release takes it to 0 and
                // stops the executor. The next release must create a new executor.
                int remaining = AudioTrackOutput.pendingReleaseCount - 1;
                AudioTrackOutput.pendingReleaseCount = remaining;
                if (remaining == 0) {
                    AudioTrackOutput.releaseExecutor.shutdown();
                    AudioTrackOutput.releaseExecutor = null;
                }
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ViewTagKeys tagKeys = (ViewTagKeys) this.target;
                View[] views = (View[]) this.payload;
                // A tag id of -1 means that tag is not in use, so that loop is skipped.
                if (tagKeys.timestampTagId != -1) {
                    for (View view : views) {
                        // Every view receives its own nanoTime reading, taken while the loop runs,
                        // so the values increase slightly from view to view.
                        view.setTag(tagKeys.timestampTagId, Long.valueOf(System.nanoTime()));
                    }
                }
                if (tagKeys.clearedTagId != -1) {
                    for (View view : views) {
                        view.setTag(tagKeys.clearedTagId, null);
                    }
                }
                return;
            }
            case 1:
                provide();
                return;
            case 2:
                addToPending();
                return;
            case 3:
                runWithThreadSettings();
                return;
            case 4:
                completeTaskFromCallable();
                return;
            case 5: {
                ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.payload, false);
                return;
            }
            case 6: {
                int networkType = ((NetworkTypeObserver) this.target).getNetworkType();
                ((Listener) this.payload).onNetworkTypeChanged(networkType);
                return;
            }
            case 7: {
                // On API 28 and later the main-looper handler is created through
                // Handler.createAsync; older releases use a plain Handler.
                Handler handler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Handler.createAsync(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is always 1000, so the delay is 5000 to 5999 ms; the random
                // part spreads the start over one second.
                int delay = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new InstallTask((Context) this.payload, 0), delay + 5000);
                return;
            }
            case 8: {
                Gi gi = (Gi) this.target;
                PlayerCore core = ((PlayerEventRelay) gi.D).player;
                VideoSize videoSize = core.videoSize = (VideoSize) this.payload;
                VideoSizeEvent event = new VideoSizeEvent(videoSize);
                core.listeners.sendEvent(Player.EVENT_VIDEO_SIZE_CHANGED, event);
                return;
            }
            case 9: {
                Gi gi = (Gi) this.target;
                AnalyticsDispatcher dispatcher = ((PlayerEventRelay) gi.D).player.analytics;
                EventTime eventTime = dispatcher.currentEventTime();
                dispatcher.dispatch(eventTime, AnalyticsListener.EVENT_VIDEO_DECODER_RELEASED, new AnalyticsEvent(eventTime, (String) this.payload, 11));
                return;
            }
            case 10: {
                Gi gi = (Gi) this.target;
                AnalyticsDispatcher dispatcher = ((PlayerEventRelay) gi.D).player.analytics;
                EventTime eventTime = dispatcher.currentEventTime();
                dispatcher.dispatch(eventTime, AnalyticsListener.EVENT_VIDEO_CODEC_ERROR, new AnalyticsEvent(eventTime, (Exception) this.payload, 27));
                return;
            }
            case 11: {
                TextureSurfaceHost host = (TextureSurfaceHost) this.target;
                SurfaceTexture oldTexture = host.surfaceTexture;
                Surface oldSurface = host.surface;
                SurfaceTexture newTexture = (SurfaceTexture) this.payload;
                // The new Surface is published and handed to every listener first; only then are
                // the old texture and surface released, so no player keeps a released output.
                Surface newSurface = new Surface(newTexture);
                host.surfaceTexture = newTexture;
                host.surface = newSurface;
                for (PlayerEventRelay relay : (CopyOnWriteArrayList<PlayerEventRelay>) host.listeners) {
                    relay.player.setVideoOutput(newSurface);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                return;
            }
            case 12:
                StackView.c((Stack) this.target, (StackView) this.payload);
                return;
            case 13:
                ((FontCallback) this.target).onFontRetrieved((Typeface) this.payload);
                return;
            case 14: {
                PlayerCore core = (PlayerCore) this.target;
                PlaybackInfoUpdate update = (PlaybackInfoUpdate) this.payload;
                // Acks carried by the update are subtracted first; e.g. 3 pending minus 2 in this
                // update leaves 1, so the info is held until the final ack arrives. Discontinuity
                // and reason fields still accumulate meanwhile.
                int pendingAcks = core.pendingOperationAcks -= update.operationAcks;
                if (update.positionDiscontinuity) {
                    core.pendingDiscontinuityReason = update.discontinuityReason;
                    core.pendingDiscontinuity = true;
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    core.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason;
                }
                // Apply the update only once every pending operation has been acknowledged.
                if (pendingAcks == 0) {
                    PlaybackInfo info = (PlaybackInfo) update.playbackInfo;
                    Timeline timeline = info.timeline;
                    // Going from a non-empty timeline to an empty one drops the masked seek
                    // position.
                    if (!core.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        core.maskingWindowIndex = -1;
                        core.maskingWindowPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List timelines = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        // The playlist timeline must hold one child timeline per source snapshot,
                        // in the same order; otherwise checkState fails.
                        Assertions.checkState(timelines.size() == core.sourceSnapshots.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            ((SourceSnapshot) core.sourceSnapshots.get(i)).timeline = (Timeline) timelines.get(i);
                        }
                    }
                    boolean positionDiscontinuity = true;
                    // Long.MIN_VALUE + 1 marks an unset time.
                    long discontinuityStartUs = C.TIME_UNSET;
                    if (core.pendingDiscontinuity) {
                        // A pending discontinuity is reported only if the period or the position
                        // really changed.
                        if (info.periodId.equals(core.playbackInfo.periodId) && info.startPositionUs == core.playbackInfo.positionUs) {
                            positionDiscontinuity = false;
                        }
                        if (positionDiscontinuity) {
                            if (!timeline.isEmpty() && !info.periodId.isAd()) {
                                MediaPeriodId periodId = info.periodId;
                                long startPositionUs = info.startPositionUs;
                                Object periodUid = periodId.periodUid;
                                Period period = core.period;
                                timeline.getPeriodByUid(periodUid, period);
                                // Non-ad periods convert the period-relative start into a window
                                // position: start 2,000,000 µs in a period at offset 500,000 µs
                                // gives 2,500,000 µs.
                                discontinuityStartUs = startPositionUs + period.positionInWindowUs;
                            } else {
                                discontinuityStartUs = info.startPositionUs;
                            }
                        }
                    } else {
                        discontinuityStartUs = C.TIME_UNSET;
                        positionDiscontinuity = false;
                    }
                    core.pendingDiscontinuity = false;
                    core.updatePlaybackInfo(info, 1, core.pendingPlayWhenReadyChangeReason, positionDiscontinuity,
                            core.pendingDiscontinuityReason, discontinuityStartUs, -1, false);
                }
                return;
            }
            case 15:
                deliverMessage();
                return;
            case 16: {
                PlayerListenerBridge bridge = (PlayerListenerBridge) this.target;
                AnalyticsDispatcher dispatcher = ((PlayerEventRelay) bridge.relay).player.analytics;
                EventTime eventTime = dispatcher.currentEventTime();
                dispatcher.dispatch(eventTime, AnalyticsListener.EVENT_AUDIO_DECODER_RELEASED, new PlayerAnalyticsEvent(eventTime, (String) this.payload, 27));
                return;
            }
            case 17:
                releaseTrack();
                return;
            case 18:
                onMessage();
                return;
            case 19: {
                SessionReference reference = (SessionReference) this.target;
                SessionManager manager = reference.manager;
                // A session is acquired only while the manager is prepared and the reference is
                // not released; the looper must be non-null then.
                if (manager.prepareCount != 0 && !reference.released) {
                    Looper looper = manager.playbackLooper;
                    Objects.requireNonNull(looper);
                    reference.session = manager.acquireSession(looper, reference.eventDispatcher, (Format) this.payload, false);
                    manager.preacquiredReferences.add(reference);
                }
                return;
            }
            case 20:
                HostActivity._access$addObserverForBackInvoker((HostActivity) this.target, (OnBackPressedDispatcher) this.payload);
                return;
            case 21: {
                Runnable runnable = (Runnable) this.payload;
                SerialQueue queue = (SerialQueue) this.target;
                try {
                    // The next item is scheduled in finally, so a failing runnable cannot stall
                    // the queue.
                    runnable.run();
                } finally {
                    queue.scheduleNext();
                }
                return;
            }
            case 22: {
                ProgressiveLoader loader = (ProgressiveLoader) this.target;
                IcyHeaders headers = loader.streamHeaders;
                SeekMap seekIndex = (SeekMap) this.payload;
                // When stream headers exist, the given index is replaced by an unseekable one with
                // unset duration; the duration and seekability below still come from the given
                // index.
                loader.seekIndex = headers == null ? seekIndex : new Unseekable(C.TIME_UNSET);
                loader.durationUs = seekIndex.getDurationUs();
                // Live means no known length and an unset duration; data type is then 7, otherwise
                // 1.
                boolean live = !loader.lengthKnown && seekIndex.getDurationUs() == C.TIME_UNSET;
                loader.live = live;
                loader.dataType = live ? C.DATA_TYPE_MEDIA_PROGRESSIVE_LIVE : C.DATA_TYPE_MEDIA;
                long durationUs = loader.durationUs;
                boolean seekable = seekIndex.isSeekable();
                boolean isLive = loader.live;
                loader.listener.onSourceInfoRefreshed(durationUs, seekable, isLive);
                // Preparation finishes once, on the first seek index; later calls only refresh the
                // source info.
                if (!loader.prepared) {
                    loader.finishPrepare();
                }
                return;
            }
            default: {
                PlaylistBundle bundle = (PlaylistBundle) this.target;
                // The pending flag is cleared before loading, so a request made during the load is
                // not lost.
                bundle.loadPending = false;
                bundle.loadImmediately((Uri) this.payload);
                return;
            }
        }
    }

    private final void provide() {
        DeferredValue deferred = (DeferredValue) this.target;
        ValueProvider provider = (ValueProvider) this.payload;
        // The check runs outside the lock, so two concurrent calls can both pass it.
        if (deferred.delegate != DeferredValue.NOT_PROVIDED) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        DeferredHandler handler;
        synchronized (deferred) {
            // The handler is swapped out under the lock and called outside it, so handle() runs
            // without holding the monitor.
            handler = deferred.handler;
            deferred.handler = null;
            deferred.delegate = provider;
        }
        handler.handle(provider);
    }

    private final void runWithThreadSettings() {
        ThreadSettings settings = (ThreadSettings) this.target;
        // Priority and StrictMode policy apply to the current thread and stay in force after the
        // runnable ends.
        android.os.Process.setThreadPriority(settings.priority);
        StrictMode.ThreadPolicy threadPolicy = settings.threadPolicy;
        if (threadPolicy != null) {
            StrictMode.setThreadPolicy(threadPolicy);
        }
        ((Runnable) this.payload).run();
    }

    private final void completeTaskFromCallable() {
        Callable callable = (Callable) this.target;
        TaskHolder holder = (TaskHolder) this.payload;
        try {
            Object result = callable.call();
            SettableTask task = (SettableTask) holder.task;
            task.setResult(result);
        } catch (Exception e) {
            SettableTask failedTask = (SettableTask) holder.task;
            failedTask.setException(e);
        }
    }

    private final void onMessage() {
        final ReportSender sender = (ReportSender) this.target;

        try {
            final DataTransport dataTransport = sender.transport;

            final Priority priority = Priority.HIGHEST;
            // Only DataTransport instances are sent, at highest priority; anything else, including
            // null, only logs a warning.
            if (dataTransport instanceof DataTransport) {
                final TransportContext sendTarget = dataTransport.transportContext.withPriority(priority);
                TransportServices.getInstance().uploader.send(sendTarget, 1);
            } else {
                final String logTag = "TRuntime." + "ForcedSender";
                if (Log.isLoggable(logTag, Log.WARN)) {
                    Log.w(logTag, "Expected instance of `TransportImpl`, got `" + dataTransport + "`.");
                }
            }

        } catch (Exception e) {
            // Send failures are ignored; the latch is released either way.
        }
        // The latch is counted down whether or not sending succeeded, so a waiter never blocks on
        // a failed send.
        CountDownLatch latch = (CountDownLatch) this.payload;
        latch.countDown();
    }
}
