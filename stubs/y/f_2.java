// Stand-in for an unidentified obfuscated library type that comparators.SortComparator kind 7 orders by its int C.
package y;

public final class f_2 {
    public final int C;

    public f_2(int c) {
        this.C = c;
    }
}
