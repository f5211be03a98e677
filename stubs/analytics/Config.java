// Stand-in for legacy Google Analytics internals (play-services-analytics, not a dependency of this build) that the analytics package reaches: its configuration values (hit source names and the idle disconnect time).
package analytics;

public final class Config {
    public static final Value<String> HIT_SOURCE_DEFAULT = new Value<>("analytics.hit_source", "app");
    public static final Value<String> HIT_SOURCE_OVERRIDE = new Value<>("analytics.hit_source.override", "app_override");
    public static final Value<Long> INACTIVITY_TIMEOUT = new Value<>("analytics.service_client.idle_disconnect_millis", 10000L);

    public static final class Value<T> {
        public final String key;
        public final T defaultValue;

        Value(String key, T defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public T get() {
            return defaultValue;
        }
    }
}
