// Stand-in for androidx.activity internals that app.tasks.PostedTask reaches: ActivityResultRegistry's private state (a request code to key, d launched keys, e key to callback and contract, f_3 parsed pending results, g pending results) and dispatchResult(requestCode, resultCode, data) as a.
package d;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class l_2 {
    public final Map<Integer, String> a = new HashMap<>();
    public final ArrayList<String> d = new ArrayList<>();
    public final Map<String, CallbackAndContract> e = new HashMap<>();
    public final Map<String, Object> f_3 = new HashMap<>();
    public final Bundle g = new Bundle();

    public static final class CallbackAndContract {
        public final ActivityResultCallback<Object> a;
        public final ActivityResultContract<?, Object> b;

        public CallbackAndContract(ActivityResultCallback<Object> callback, ActivityResultContract<?, Object> contract) {
            this.a = callback;
            this.b = contract;
        }
    }

    /** dispatchResult: parses the result for a launched key's callback, or keeps it pending. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        String key = a.get(requestCode);
        if (key == null) return false;
        CallbackAndContract entry = e.get(key);
        if (entry != null && entry.a != null && d.contains(key)) {
            entry.a.onActivityResult(entry.b.parseResult(resultCode, data));
            d.remove(key);
        } else {
            f_3.remove(key);
            g.putParcelable(key, new ActivityResult(resultCode, data));
        }
        return true;
    }
}
