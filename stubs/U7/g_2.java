// Stand-in for an unidentified obfuscated library type that comparators.SortComparator kind 2 orders by its key a.
package U7;

public final class g_2 {
    public final Object a;

    public g_2(Object key) {
        this.a = key;
    }
}
