// Stand-in for Glide's package-private DataFetcherGenerator.FetcherReadyCallback that merged library code in app.support.MultiRoleWrapper touches.
package app.dispatch;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

public interface StepCallback {
    void reschedule();

    void onReady(Key sourceKey, Object data, DataFetcher<?> fetcher, DataSource dataSource, Key attemptedKey);

    void onFailed(Key attemptedKey, Exception e, DataFetcher<?> fetcher, DataSource dataSource);
}
