// Stand-in for an ads SDK internal that app.audio.MpegFrameHeader reads: the bundled ExoPlayer copy's MPEG audio tables (the same values as app.audio.MpegAudioTables).
package com.google.android.gms.internal.ads;

import app.audio.MpegAudioTables;

public final class ma {
    public static final String[] m = MpegAudioTables.layerNames;
    public static final int[] n = MpegAudioTables.sampleRates;
    public static final int[] o = MpegAudioTables.v1Layer1Bitrates;
    public static final int[] p = MpegAudioTables.v2Layer1Bitrates;
    public static final int[] q = MpegAudioTables.v1Layer2Bitrates;
    public static final int[] r = MpegAudioTables.v1Layer3Bitrates;
    public static final int[] s = MpegAudioTables.v2Bitrates;
}
