// Stand-in for Play services base Preconditions (not a dependency of this build) that the analytics package calls.
package s4;

public final class Checks {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
