package app.audio;

import app.dispatch.UrlBuilder;

import com.google.android.gms.internal.ads.ma;

public final class MpegFrameHeader {
    public int bitrate;
    public int channelCount;
    public String layerName;
    public int sampleRate;
    public int version;
    public int frameSize = 0;
    public int samplesPerFrame = 0;

    public boolean parseHeader(int header) {
        // -2097152 is 0xFFE00000, so this requires all 11 frame-sync bits to be set.
        if ((header & (-2097152)) != -2097152) {
            return false;
        }
        int versionBits = (header >>> 19) & 3;
        // Version bits 3, 2 and 0 are MPEG-1, MPEG-2 and MPEG-2.5, and 1 is reserved; layer bits
        // 3, 2 and 1 are Layers I, II and III, and 0 is reserved.
        if (versionBits == 1) {
            return false;
        }
        int layerBits = (header >>> 17) & 3;
        if (layerBits == 0) {
            return false;
        }
        int bitrateIndex = (header >>> 12) & 15;
        // Bitrate index 0 (free format) has no table entry and 15 is invalid; the remaining 1 to
        // 14 index the tables at bitrateIndex - 1.
        if (bitrateIndex == 0 || bitrateIndex == 15) {
            return false;
        }
        int sampleRateIndex = (header >>> 10) & 3;
        if (sampleRateIndex == 3) {
            return false;
        }
        this.version = versionBits;
        // Layer bits 3, 2 and 1 map to name indexes 0, 1 and 2.
        this.layerName = MpegAudioTables.layerNames[3 - layerBits];
        int baseSampleRate = MpegAudioTables.sampleRates[sampleRateIndex];
        this.sampleRate = baseSampleRate;
        // The base rate is halved for MPEG-2 and quartered for MPEG-2.5.
        if (versionBits == 2) {
            this.sampleRate = baseSampleRate / 2;
        } else if (versionBits == 0) {
            this.sampleRate = baseSampleRate / 4;
        }
        int padding = (header >>> 9) & 1;
        if (layerBits != 1) {
            int frameSamples = 384;
            if (layerBits != 2) {
                if (layerBits != 3) {
                    throw new IllegalArgumentException();
                }
            } else {
                frameSamples = 1152;
            }
            this.samplesPerFrame = frameSamples;
        } else {
            this.samplesPerFrame = versionBits != 3 ? 576 : 1152;
        }
        if (layerBits == 3) {
            int[] bitrateTable = versionBits == 3 ? MpegAudioTables.v1Layer1Bitrates : MpegAudioTables.v2Layer1Bitrates;
            int layerOneBitrate = bitrateTable[bitrateIndex - 1];
            this.bitrate = layerOneBitrate;
            this.frameSize = (((layerOneBitrate * 12) / this.sampleRate) + padding) * 4;
        } else {
            int bitrateValue = versionBits == 3 ? layerBits == 2 ? MpegAudioTables.v1Layer2Bitrates[bitrateIndex - 1] : MpegAudioTables.v1Layer3Bitrates[bitrateIndex - 1] : MpegAudioTables.v2Bitrates[bitrateIndex - 1];
            this.bitrate = bitrateValue;
            if (versionBits == 3) {
                // Example: bitrate 128000 at 44100 Hz without padding gives 144 * 128000 / 44100 =
                // 417 bytes, or 418 with padding.
                this.frameSize = (((bitrateValue * 144) / this.sampleRate) + padding) * 1;
            } else {
                // Layer III outside MPEG-1 uses 72, because its frames hold half as many samples.
                this.frameSize = ((((layerBits == 1 ? 72 : 144) * this.bitrate) / this.sampleRate) + padding) * 1;
            }
        }
        // Channel mode 3 is mono; every other mode is reported as two channels.
        this.channelCount = ((header >> 6) & 3) == 3 ? 1 : 2;
        return true;
    }

    public boolean parseHeaderFast(int header) {
        if ((header & (-2097152)) == -2097152) {
            int versionBits = (header >>> 19) & 3;
            if (versionBits != 1) {
                int layerBits = (header >>> 17) & 3;
                if (layerBits != 0) {
                    int bitrateIndex = (header >>> 12) & 15;
                    if (bitrateIndex != 0 && bitrateIndex != 15) {
                        int sampleRateIndex = (header >>> 10) & 3;
                        if (sampleRateIndex != 3) {
                            int tableIndex = bitrateIndex - 1;
                            this.version = versionBits;
                            this.layerName = ma.m[3 - layerBits];
                            int baseSampleRate = ma.n[sampleRateIndex];
                            this.sampleRate = baseSampleRate;
                            if (versionBits == 2) {
                                this.sampleRate = baseSampleRate / 2;
                            } else if (versionBits == 0) {
                                this.sampleRate = baseSampleRate / 4;
                            }
                            int padding = (header >>> 9) & 1;
                            this.samplesPerFrame = layerBits != 1 ? layerBits != 2 ? 384 : 1152 : versionBits != 3 ? 576 : 1152;
                            if (layerBits == 3) {
                                int[] bitrateTable = versionBits == 3 ? ma.o : ma.p;
                                int layerOneBitrate = bitrateTable[tableIndex];
                                this.bitrate = layerOneBitrate;
                                this.frameSize = ((layerOneBitrate * 12) / this.sampleRate + padding) * 4;
                            } else {
                                int bitrateValue = versionBits == 3 ? layerBits == 2 ? ma.q[tableIndex] : ma.r[tableIndex] : ma.s[tableIndex];
                                this.bitrate = bitrateValue;
                                if (versionBits == 3) {
                                    this.frameSize = UrlBuilder.mulDivAdd(bitrateValue, 144, this.sampleRate, padding) * 1;
                                } else {
                                    this.frameSize = UrlBuilder.mulDivAdd(layerBits == 1 ? 72 : 144, this.bitrate, this.sampleRate, padding) * 1;
                                }
                            }
                            this.channelCount = ((header >> 6) & 3) == 3 ? 1 : 2;
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
