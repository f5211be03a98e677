// Stand-in for the Fenteno paywall SDK (not on Maven Central): plain local replacement of the members io.fenteno.storage.PLYExpiredSubscriptionsStorage uses.
package io.fenteno.common

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** A scope whose coroutines run on the default pool under the owner's job. */
interface PLYCoroutineScope : CoroutineScope {
    val job: CompletableJob

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Default
}

/** The SDK-wide scope; nothing cancels it. */
val fentenoScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
