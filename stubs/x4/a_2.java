// Stand-in for an unidentified obfuscated library helper that comparators.SortComparator kind 2 calls: g compares two keys in natural order, null first (as Kotlin's compareValues).
package x4;

public final class a_2 {
    private a_2() {}

    @SuppressWarnings("unchecked")
    public static int g(Object a, Object b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        return ((Comparable<Object>) a).compareTo(b);
    }
}
