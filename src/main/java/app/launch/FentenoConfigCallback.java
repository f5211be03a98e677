/*
 * Shared Function2 that logs the result of a configuration call. It logs a success line when the
 * Boolean is true and the PLYError when that is non-null.
 */
package app.launch;

import android.util.Log;

import io.fenteno.models.PLYError;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FentenoConfigCallback extends Lambda implements Function2 {
    public static final FentenoConfigCallback INSTANCE = new FentenoConfigCallback(2);

    public FentenoConfigCallback(int i) {
        super(i);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        boolean z = ((Boolean) obj).booleanValue();
        PLYError plyError = (PLYError) obj2;
        // The two checks are independent, so a true flag together with an error logs both lines.
        if (z) {
            Log.d("sm_tag", "Configuration ok, You can display paywalls and make purchases");
        }
        if (plyError != null) {
            Log.e("sm_tag", "Configuration error", plyError);
        }
        return Unit.INSTANCE;
    }
}
