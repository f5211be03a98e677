// Stand-in for the GMS measurement service host (config and app identity) that merged library code in app.support.MultiRoleWrapper touches.
package tracking;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceHost {
    public final Config config = new Config();
    private final Identity identity;

    public ServiceHost(String appId) {
        identity = new Identity(appId);
    }

    public Identity identity() {
        return identity;
    }

    public static class Identity {
        private final String appId;

        Identity(String appId) {
            this.appId = appId;
        }

        public String appId() {
            return appId;
        }
    }

    /** Flags switched on for every app. */
    public static class Config {
        public final Set<String> enabledFlags = ConcurrentHashMap.newKeySet();

        public boolean isEnabled(String appId, String flag) {
            return enabledFlags.contains(flag);
        }
    }
}
