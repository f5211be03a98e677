// Stand-in for the Fenteno paywall SDK (not on Maven Central): plain local replacement of the members io.fenteno.storage.PLYExpiredSubscriptionsStorage uses.
package io.fenteno.ext

enum class PLYEnvironment { PRODUCTION, SANDBOX }
