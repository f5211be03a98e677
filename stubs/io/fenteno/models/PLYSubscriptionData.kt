// Stand-in for the Fenteno paywall SDK (not on Maven Central): plain local replacement of the members io.fenteno.storage.PLYExpiredSubscriptionsStorage uses.
package io.fenteno.models

import io.fenteno.ext.PLYEnvironment
import kotlinx.serialization.Serializable

@Serializable
data class PLYSubscriptionData(val data: PLYSubscription)

@Serializable
data class PLYSubscription(val id: String, val environment: PLYEnvironment)
