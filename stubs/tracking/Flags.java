// Stand-in for the GMS measurement flag names that merged library code in app.support.MultiRoleWrapper touches.
package tracking;

public final class Flags {
    /** When enabled, a trigger whose registration failed is queued again and retried later. */
    public static final String RETRY_FLAG = "register_trigger_retry";
}
