// Stand-in for the Fenteno paywall SDK (not on Maven Central): plain local replacement of the members io.fenteno.storage.PLYExpiredSubscriptionsStorage uses.
package io.fenteno.views

import java.util.Date

/** Now, read afresh on each access. */
val currentDate: Date
    get() = Date()
