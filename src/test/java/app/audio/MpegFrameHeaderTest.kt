package app.audio

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class MpegFrameHeaderTest {
    /**
     * Packs the fields the way a frame header word lays them out: the 11 sync bits at 21–31, then
     * version at 19, layer at 17, bitrate index at 12, sample-rate index at 10, padding at 9 and
     * channel mode at 6. Every other bit stays zero.
     */
    private fun header(version: Int, layer: Int, bitrateIndex: Int, sampleRateIndex: Int, padding: Int, channelMode: Int): Int =
        (0x7FF shl 21) or (version shl 19) or (layer shl 17) or (bitrateIndex shl 12) or (sampleRateIndex shl 10) or
            (padding shl 9) or (channelMode shl 6)

    private fun decoded(h: MpegFrameHeader) =
        listOf(h.version, h.layerName, h.sampleRate, h.channelCount, h.bitrate, h.frameSize, h.samplesPerFrame)

    @Test
    fun bothParsersDecodeVersionLayerRateChannelsBitrateAndSizeAndRejectReservedFields() {
        // The expected sizes follow the usual frame-length formula. 144 × 128000 / 44100 = 417,
        // plus 1 for padding, is 418. 72 × 64000 / 22050 = 208. 144 × 8000 / 8000 = 144. For layer
        // I, (12 × 32000 / 48000 + 1) × 4 = 36.
        val cases = mapOf(
            // MPEG-1 layer III, 128 kbit/s, 44100 Hz, padded, stereo
            header(3, 1, 9, 0, 1, 0) to listOf(3, "audio/mpeg", 44100, 2, 128000, 418, 1152),
            // MPEG-2 layer III, 64 kbit/s, 22050 Hz, mono
            header(2, 1, 8, 0, 0, 3) to listOf(2, "audio/mpeg", 22050, 1, 64000, 208, 576),
            // MPEG-2.5 layer II, 8 kbit/s, 8000 Hz
            header(0, 2, 1, 2, 0, 1) to listOf(0, "audio/mpeg-L2", 8000, 2, 8000, 144, 1152),
            // MPEG-1 layer I, 32 kbit/s, 48000 Hz, padded: four-byte slots
            header(3, 3, 1, 1, 1, 0) to listOf(3, "audio/mpeg-L1", 48000, 2, 32000, 36, 384),
        )
        val rejected = listOf(
            header(3, 1, 9, 0, 0, 0) and 0x7FFFFFFF, // no frame sync
            header(1, 1, 9, 0, 0, 0), // reserved version
            header(3, 0, 9, 0, 0, 0), // reserved layer
            header(3, 1, 0, 0, 0, 0), // free bitrate
            header(3, 1, 15, 0, 0, 0), // bad bitrate
            header(3, 1, 9, 3, 0, 0), // reserved sample rate
        )
        // Both parsers must agree on every accepted and every rejected word.
        for (parse in listOf(MpegFrameHeader::parseHeader, MpegFrameHeader::parseHeaderFast)) {
            for ((bits, expected) in cases) {
                val h = MpegFrameHeader()
                assertEquals(true, parse(h, bits))
                assertEquals(expected, decoded(h))
            }
            for (bits in rejected) assertFalse(parse(MpegFrameHeader(), bits))
        }
    }
}
