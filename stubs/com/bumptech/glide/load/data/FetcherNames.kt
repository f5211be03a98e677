// Stand-ins naming Glide's public DataFetcher (e_2) and its asset-path fetchers (k_2) as app.dispatch.TypeDispatcher uses them.
@file:JvmName("FetcherNamesStandIn")
package com.bumptech.glide.load.data

import android.content.res.AssetManager

typealias e_2 = DataFetcher<*>

/** Kind 1 reads the asset as a stream, any other kind as a file descriptor. */
fun k_2(assets: AssetManager?, path: String?, kind: Int): e_2 =
    if (kind == 1) StreamAssetPathFetcher(assets, path) else FileDescriptorAssetPathFetcher(assets, path)
