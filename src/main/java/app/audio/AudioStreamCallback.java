/*
 * Relays AudioTrack stream events to an owner chosen by kind, and treats data requests and
 * tear-downs alike. An event counts only if the reporting track equals the owner's current track,
 * so callbacks from a replaced track are ignored. For kind 0, a DefaultAudioOutput that has a
 * listener and is playing gets message 2 posted to its renderer's wake-up handler. Other kinds
 * follow the Lr, FE, ED, HE and FD fields to a call c(2).
 */
package app.audio;

import android.media.AudioTrack;

import app.listeners.AudioSinkListener;
import app.player.WakeupListener;

import com.google.android.gms.internal.ads.ED;
import com.google.android.gms.internal.ads.FD;
import com.google.android.gms.internal.ads.FE;
import com.google.android.gms.internal.ads.HE;
import com.google.android.gms.internal.ads.Lr;

/**
 * Stream event callback for two owners picked by kind: 0 reaches a DefaultAudioOutput through
 * an AudioSinkHolder target, any other kind goes through Lr and FE
 */
public final class AudioStreamCallback extends AudioTrack.StreamEventCallback {
    /**
     * Selects the owner chain: 0 expects target to be an AudioSinkHolder, and any other value
     * expects an Lr, so a mismatched target fails with ClassCastException at the first event.
     */
    public final int kind;
    public final Object target;

    public AudioStreamCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The int argument is never read, so the wake-up is posted no matter how much data the track
     * asks for.
     */
    public final void onDataRequest(AudioTrack audioTrack, int i) {
        switch (this.kind) {
            case 0:
                if (audioTrack.equals(((DefaultAudioOutput) ((AudioSinkHolder) this.target).sink).audioTrack)) {
                    DefaultAudioOutput output = (DefaultAudioOutput) ((AudioSinkHolder) this.target).sink;
                    AudioSinkListener listener = output.listener;
                    // Skipped when no listener is set or the output is not playing, so a stopped
                    // output is never woken.
                    if (listener != null && output.playing) {
                        WakeupListener wakeupListener = ((AudioRenderer) listener.renderer).wakeupListener;
                        if (wakeupListener != null) {
                            // A null wakeupListener on the renderer means nothing is waiting, so
                            // the event is dropped.
                            wakeupListener.owner.handler.sendEmptyMessage(2);
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                if (audioTrack.equals(((FE) ((Lr) this.target).d).p)) {
                    FE fe = (FE) ((Lr) this.target).d;
                    ED ed2 = fe.l;
                    if (ed2 != null && fe.K) {
                        HE he = (HE) ed2.C;
                        FD fd = he.g1;
                        if (fd != null) {
                            fd.a.I.c(2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Runs the same chain as onDataRequest, so tearing down the current track while playing also
     * posts message 2.
     */
    public final void onTearDown(AudioTrack audioTrack) {
        switch (this.kind) {
            case 0:
                if (audioTrack.equals(((DefaultAudioOutput) ((AudioSinkHolder) this.target).sink).audioTrack)) {
                    DefaultAudioOutput output = (DefaultAudioOutput) ((AudioSinkHolder) this.target).sink;
                    AudioSinkListener listener = output.listener;
                    if (listener != null && output.playing) {
                        WakeupListener wakeupListener = ((AudioRenderer) listener.renderer).wakeupListener;
                        if (wakeupListener != null) {
                            wakeupListener.owner.handler.sendEmptyMessage(2);
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                if (audioTrack.equals(((FE) ((Lr) this.target).d).p)) {
                    FE fe = (FE) ((Lr) this.target).d;
                    ED ed2 = fe.l;
                    if (ed2 != null && fe.K) {
                        HE he = (HE) ed2.C;
                        FD fd = he.g1;
                        if (fd != null) {
                            fd.a.I.c(2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
