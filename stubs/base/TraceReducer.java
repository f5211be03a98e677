// Stand-in for Crashlytics' MiddleOutStrategy that merged library code in app.support.MultiRoleWrapper touches.
package base;

import trace.TraceTrimmer;

/** Keeps the first and last frames of a trace longer than maxFrames, dropping the middle. */
public class TraceReducer implements TraceTrimmer {
    private final int maxFrames;

    public TraceReducer(int maxFrames) {
        this.maxFrames = maxFrames;
    }

    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] trace) {
        if (trace.length <= maxFrames) return trace;
        int back = maxFrames / 2, front = maxFrames - back;
        StackTraceElement[] trimmed = new StackTraceElement[maxFrames];
        System.arraycopy(trace, 0, trimmed, 0, front);
        System.arraycopy(trace, trace.length - back, trimmed, front, back);
        return trimmed;
    }
}
