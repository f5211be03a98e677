// Stand-in for Glide's package-private Poolable (bitmap pool key) that merged library code in app.support.MultiRoleWrapper touches.
package pool;

public interface PoolKey {
    /** Hands the key back to its pool for reuse. */
    void release();
}
