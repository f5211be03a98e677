// Stand-in for the Fenteno paywall SDK (not on Maven Central): plain local replacement of the members io.fenteno.storage.PLYExpiredSubscriptionsStorage uses.
package io.fenteno.managers

import android.content.Context
import io.fenteno.models.PLYSubscriptionData
import java.util.Date

/** The SDK is initialized once it has been given a context. */
object PLYManager {
    @Volatile
    var safeContext: Context? = null

    val storage = PLYStorage()

    fun isInitialized(): Boolean = safeContext != null
}

/** In-memory store of the date of the last subscription call. */
class PLYStorage {
    @Volatile
    private var lastCallSubscription: Date? = null

    fun setLastCallSubscription(date: Date?) {
        lastCallSubscription = date
    }

    fun getLastCallSubscription(): Date? = lastCallSubscription
}

/** Holds the session's copy of the expired subscriptions. */
object PLYSessionManager {
    @Volatile
    var expiredSubscriptions: List<PLYSubscriptionData> = emptyList()
        private set

    fun updateExpiredSubscriptionsStorage(subscriptions: List<PLYSubscriptionData>) {
        expiredSubscriptions = subscriptions.toList()
    }
}
