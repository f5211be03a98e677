package app.launch

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

class RangeFileServerTest {
    @Test
    fun aRangeEndingPastTheFileStopsAtItsLastByte() {
        val file = File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(1000)); deleteOnExit() }
        // The end, 2000, is past the 1000-byte file, so it is cut to 999. The length is 999 − 900
        // + 1 = 100.
        val response = RangeFileServer.serveRangedFile(mapOf("range" to "bytes=900-2000"), file, "video/mp4")
        assertEquals(listOf("bytes 900-999/1000", "100"), listOf(response.getHeader("Content-Range"), response.getHeader("Content-Length")))
    }
}
