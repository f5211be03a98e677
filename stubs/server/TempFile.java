// Stand-in for NanoHTTPD's DefaultTempFile (private fields) that merged library code in app.support.MultiRoleWrapper touches.
package server;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** A new temporary file in dir, open for writing. */
public class TempFile {
    public final File file;
    public final OutputStream stream;

    public TempFile(File dir) throws IOException {
        file = File.createTempFile("NanoHTTPD-", "", dir);
        stream = new FileOutputStream(file);
    }
}
