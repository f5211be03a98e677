// Stand-in for the GMS measurement preferences holder that merged library code in app.support.MultiRoleWrapper touches.
package analytics;

import android.content.SharedPreferences;

public class PreferenceStore {
    public final SharedPreferences preferences;

    public PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
