// Stand-in for Glide's package-private DataCacheKey (SourceGenerator.originalKey) that merged library code in app.support.MultiRoleWrapper touches.
package app.dispatch;

import com.bumptech.glide.load.Key;

public interface OriginKey extends Key {
}
