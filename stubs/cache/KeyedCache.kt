// Stand-in naming androidx.collection's public LruCache of saved child states as app.dispatch.TypeDispatcher reads it.
package cache

import android.os.Parcelable
import android.util.SparseArray

typealias KeyedCache = androidx.collection.LruCache<String, SparseArray<Parcelable>>
