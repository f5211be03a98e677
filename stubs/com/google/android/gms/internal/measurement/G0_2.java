// Stand-in for an obfuscated null check under a measurement name that comparators.SortComparator calls before its unreachable throw.
package com.google.android.gms.internal.measurement;

public final class G0_2 {
    private G0_2() {}

    public static void y(Object value) {
        if (value == null) throw new NullPointerException();
    }
}
