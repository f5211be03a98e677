// Stand-in for the Fenteno paywall SDK (not on Maven Central): plain local replacement of the members io.fenteno.storage.PLYExpiredSubscriptionsStorage uses.
package io.fenteno.network

import kotlinx.serialization.json.Json

object PLYJsonProvider {
    val json = Json { ignoreUnknownKeys = true }
}
