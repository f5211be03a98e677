// Stand-in for Firebase components internals that app.playback.MessageTask reaches: LazySet (providers queued until the set's values are first read).
package components;

import inject.ValueProvider;
import java.util.HashSet;
import java.util.Set;

public class LazyValueSet {
    public volatile Set<Object> values;
    public final Set<ValueProvider> providers = new HashSet<>();

    /** Resolves every queued provider once; later providers are resolved as they are added. */
    public synchronized Set<Object> get() {
        if (values == null) {
            values = new HashSet<>();
            for (ValueProvider provider : providers) {
                values.add(provider.get());
            }
            providers.clear();
        }
        return values;
    }
}
