// Stand-in for Glide's ModelLoader.LoadData (as loading.LoadEntry) that merged library code in app.support.MultiRoleWrapper touches.
package loading;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

public class LoadEntry extends ModelLoader.LoadData<Object> {
    public LoadEntry(Key sourceKey, DataFetcher<Object> fetcher) {
        super(sourceKey, fetcher);
    }
}
