// Stand-in for ExoPlayer internals that the app.audio classes reach: MpegAudioUtil's private tables (MIME type by layer, MPEG-1 sample rates, bitrates by version and layer).
package app.audio;

public final class MpegAudioTables {
    public static final String[] layerNames = {"audio/mpeg-L1", "audio/mpeg-L2", "audio/mpeg"};
    public static final int[] sampleRates = {44100, 48000, 32000};
    public static final int[] v1Layer1Bitrates = {32000, 64000, 96000, 128000, 160000, 192000, 224000, 256000, 288000, 320000, 352000, 384000, 416000, 448000};
    public static final int[] v2Layer1Bitrates = {32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000, 160000, 176000, 192000, 224000, 256000};
    public static final int[] v1Layer2Bitrates = {32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000, 256000, 320000, 384000};
    public static final int[] v1Layer3Bitrates = {32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000, 256000, 320000};
    public static final int[] v2Bitrates = {8000, 16000, 24000, 32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000, 160000};
}
