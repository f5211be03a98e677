// Stand-in for the R8 outline helper that storage.EventStoreConfig.toString calls: appends the value and the closing text, then returns the string.
package util;

public final class Strings {
    public static String appendAndClose(StringBuilder sb, int value, String end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
