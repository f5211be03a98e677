// Stand-ins for Glide's asset loader roles (AssetUriLoader and its fetcher factory, ModelLoaderFactory, ModelCache) that app.dispatch.TypeDispatcher implements and builds.
package loader

import android.content.res.AssetManager
import android.net.Uri
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.e_2
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey

typealias FactoryRegistry = com.bumptech.glide.load.model.MultiModelLoaderFactory

typealias ModelSource = ModelLoader<Uri, Any>

interface FetcherFactory {
    fun buildFetcher(assets: AssetManager?, path: String?): e_2
}

interface LoaderFactory {
    fun build(it: FactoryRegistry?): ModelSource
}

/** Loads file:///android_asset/ URIs through the fetcher its factory builds for the asset path. */
class AssetLoader(private val assets: AssetManager, private val factory: FetcherFactory, kind: Int) : ModelLoader<Uri, Any> {
    override fun handles(model: Uri): Boolean =
        model.scheme == "file" && model.pathSegments.isNotEmpty() && model.pathSegments[0] == "android_asset"

    @Suppress("UNCHECKED_CAST")
    override fun buildLoadData(model: Uri, width: Int, height: Int, options: Options): ModelLoader.LoadData<Any> =
        ModelLoader.LoadData(ObjectKey(model), factory.buildFetcher(assets, model.toString().substring(ASSET_PREFIX.length)) as DataFetcher<Any>)

    private companion object {
        const val ASSET_PREFIX = "file:///android_asset/"
    }
}

class SizedCache(kind: Int, size: Long) : ModelCache<Any, Any>(size)
