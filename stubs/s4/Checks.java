// Stand-in for Play services base Preconditions (not on this machine's registry) that the analytics package calls.
package s4;

public final class Checks {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
