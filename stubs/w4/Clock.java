// Stand-in for the Play services base Clock interface (not a dependency of this build) that the analytics package uses.
package w4;

public interface Clock {
    long currentTimeMillis();

    long elapsedRealtime();
}
