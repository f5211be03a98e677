// Stand-in for Glide's package-private SourceGenerator (its state) that merged library code in app.support.MultiRoleWrapper touches.
package app.dispatch;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import loading.LoadEntry;

public class SourceStep {
    public final Helper helper;
    public final StepCallback callback;
    /** The load in progress; callbacks for any other entry are stale. */
    public volatile LoadEntry loadingEntry;
    /** Data waiting to be written to the disk cache. */
    public Object cachedData;
    public OriginKey originalKey;

    public SourceStep(Helper helper, StepCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    /** Stand-in for Glide's DecodeHelper: the disk cache strategy of the request. */
    public static class Helper {
        public final DiskCacheStrategy cachePolicy;

        public Helper(DiskCacheStrategy cachePolicy) {
            this.cachePolicy = cachePolicy;
        }
    }
}
