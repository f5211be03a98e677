// Stand-in for Crashlytics' StackTraceTrimmingStrategy that merged library code in app.support.MultiRoleWrapper touches.
package trace;

public interface TraceTrimmer {
    StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace);
}
