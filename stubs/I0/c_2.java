// Stand-in for an unidentified obfuscated library type that app.tasks.PostedTask kind 1 reaches: c(code, value) delivers a value under a code; it keeps the last value per code.
package I0;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class c_2 {
    public final Map<Integer, Serializable> delivered = new HashMap<>();

    public void c(int code, Serializable value) {
        delivered.put(code, value);
    }
}
