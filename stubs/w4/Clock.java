// Stand-in for the Play services base Clock interface (not on this machine's registry) that the analytics package uses.
package w4;

public interface Clock {
    long currentTimeMillis();

    long elapsedRealtime();
}
