/*
 * Serves one local file over HTTP with NanoHTTPD and supports byte ranges. serve accepts only the
 * path "/" plus the file's name and answers any other URI with 404. It then guesses a MIME type
 * from the name and hands off to serveRangedFile. That method parses the Range header, checks
 * If-Range and If-None-Match against an ETag, and answers with 206, 416, 304 or 200. An exception
 * while reading the file becomes a 403.
 */
package app.launch;

import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.net.URLConnection;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/**
 * The media server the TV fetches the cast file from: it offers one file under its name.
 */
public final class RangeFileServer extends NanoHTTPD {
    public String cacheTag;
    /**
     * The only resource the server offers; it is fixed at construction.
     */
    public final File file;

    /**
     * port is passed to NanoHTTPD; the constructor does not start listening.
     */
    public RangeFileServer(int port, File file) {
        super(port);
        this.file = file;
    }

    /**
     * Uri.encode percent-encodes the name, so "my clip.mp4" gives "/my%20clip.mp4".
     */
    public String mediaPath() {
        return "/" + Uri.encode(file.getName());
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (!("/" + file.getName()).equals(session.getUri())) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not found");
        }
        // The type is guessed from the extension alone; an unknown extension falls back to
        // application/octet-stream.
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());
        return serveRangedFile(session.getHeaders(), file, mimeType != null ? mimeType : "application/octet-stream");
    }

    /**
     * Headers are looked up by lowercase name, the form in which NanoHTTPD stores them.
     */
    public static Response serveRangedFile(Map headers, File file, String mimeType) {
        String etag;
        String range;
        // startFrom 0 with endAt -1 means from the start to the end, until a parsed Range changes
        // either value.
        long startFrom = 0;
        long endAt = -1;
        try {
            // ETag derived from path, modification time and size
            etag = Integer.toHexString((file.getAbsolutePath() + file.lastModified() + file.length()).hashCode());
            range = (String) headers.get("range");
            if (range != null && range.startsWith("bytes=")) {
                range = range.substring("bytes=".length());
                int dashIndex = range.indexOf('-');
                // A suffix range such as bytes=-500 asks for the last 500 bytes, to the end.
                if (dashIndex == 0) {
                    try {
                        // A suffix larger than the file clamps the start to 0, so bytes=-5000 on a
                        // 1000-byte file sends the whole file.
                        startFrom = Math.max(0, file.length() - Long.parseLong(range.substring(1)));
                    } catch (NumberFormatException unused) {
                    }
                } else if (dashIndex > 0) {
                    try {
                        startFrom = Long.parseLong(range.substring(0, dashIndex));
                        // If the start parses but the end does not, startFrom keeps its value and
                        // endAt stays -1. For example, "0-99,200-299" sets 0 and then fails on
                        // "99,200-299", so the response runs to the end of the file.
                        endAt = Long.parseLong(range.substring(dashIndex + 1));
                    } catch (NumberFormatException unused) {
                    }
                }
            }
        } catch (Exception e) {
            // This outer try covers only ETag building and Range parsing.
            Response response = newFixedLengthResponse(Response.Status.FORBIDDEN, "text/plain", "FORBIDDEN: Reading file failed.");
            Log.e("sm_tag", e.getMessage());
            return response;
        }
        try {
            String ifRange = (String) headers.get("if-range");
            // A missing If-Range counts as a match. Otherwise it must equal the ETag exactly, or
            // the range is ignored.
            boolean ifRangeMatches = ifRange == null || etag.equals(ifRange);
            String ifNoneMatch = (String) headers.get("if-none-match");
            // The header matches on "*" or on the exact ETag string; a list of tags is compared as
            // one string.
            boolean ifNoneMatchSkip = ifNoneMatch != null && ("*".equals(ifNoneMatch) || ifNoneMatch.equals(etag));
            long length = file.length();
            // The 206 path needs a start inside the file. bytes=0- on an empty file fails
            // startFrom < length and falls through to 416.
            if (ifRangeMatches && range != null && startFrom >= 0 && startFrom < length) {
                Response response;
                // A matching If-None-Match turns even a range request into 304.
                if (ifNoneMatchSkip) {
                    response = newFixedLengthResponse(Response.Status.NOT_MODIFIED, mimeType, "");
                } else {
                    if (endAt < 0 || endAt >= length) {
                        // An open end, or one past the file, runs to the last byte: bytes=100- on a
                        // 1000-byte file sends bytes 100-999/1000, with length 900.
                        endAt = length - 1;
                    }
                    // bytes=100-199 gives 100 bytes. A start after the end, such as bytes=500-100,
                    // gives a negative length, which is clamped to 0.
                    long partLength = (endAt - startFrom) + 1;
                    if (partLength < 0) {
                        partLength = 0;
                    }
                    FileInputStream fileInputStream = new FileInputStream(file);
                    // The stream is positioned at startFrom, and NanoHTTPD then reads partLength
                    // bytes from it.
                    fileInputStream.skip(startFrom);
                    response = newFixedLengthResponse(Response.Status.PARTIAL_CONTENT, mimeType, fileInputStream, partLength);
                    response.addHeader("Accept-Ranges", "bytes");
                    response.addHeader("Content-Length", "" + partLength);
                    response.addHeader("Content-Range", "bytes " + startFrom + "-" + endAt + "/" + length);
                }
                response.addHeader("ETag", etag);
                return response;
            } else if (ifRangeMatches && range != null && startFrom >= length) {
                Response response = newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, "text/plain", "");
                response.addHeader("Content-Range", "bytes */" + length);
                response.addHeader("ETag", etag);
                return response;
            } else if (range == null && ifNoneMatchSkip) {
                Response response = newFixedLengthResponse(Response.Status.NOT_MODIFIED, mimeType, "");
                response.addHeader("ETag", etag);
                return response;
            } else if (!ifRangeMatches && ifNoneMatchSkip) {
                Response response = newFixedLengthResponse(Response.Status.NOT_MODIFIED, mimeType, "");
                response.addHeader("ETag", etag);
                return response;
            } else {
                Log.e("data", "gg");
                FileInputStream fileInputStream = new FileInputStream(file);
                Response response = newFixedLengthResponse(Response.Status.OK, mimeType, fileInputStream, length);
                response.addHeader("Accept-Ranges", "bytes");
                response.addHeader("Content-Length", "" + length);
                response.addHeader("Accept-Ranges", "bytes");
                response.addHeader("ETag", etag);
                return response;
            }
        } catch (Exception e2) {
            // Failures opening the stream are also reported as 403.
            Response response = newFixedLengthResponse(Response.Status.FORBIDDEN, "text/plain", "FORBIDDEN: Reading file failed.");
            Log.e("sm_tag", e2.getMessage());
            return response;
        }
    }
}
