package app.launch

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.internal.ads.L9
import com.google.android.gms.internal.ads.dr
import com.google.android.gms.internal.ads.zl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdEventForwarderTest {
    @Test
    fun mediationListenerForwardsOpenAndCloseAndGatesClicksAndImpressionsOnTheMapper() {
        val events = mutableListOf<String>()
        val mediation = object : L9 {
            override fun b() { events += "clicked" }
            override fun c() { events += "closed" }
            override fun t() { events += "impression" }
            override fun p() { events += "opened" }
        }
        // With q set, clicks pass. The first impression is dropped while p is false; the second
        // passes.
        val mapper = X3.y_2().apply { q = true }
        val forwarder = AdEventForwarder(null, dr().apply { C = mediation; D = mapper }, 1)
        forwarder.onAdOpened()
        forwarder.onAdClicked()
        forwarder.onAdImpression()
        mapper.p = true
        forwarder.onAdImpression()
        forwarder.onAdClosed()
        // A load failure is not forwarded to the mediation listener. It is only logged with its
        // code and message.
        forwarder.onAdFailedToLoad(LoadAdError(3, "No fill.", "com.google.android.gms.ads"))
        assertEquals(listOf("opened", "clicked", "impression", "closed"), events)
        assertTrue(ShadowLog.getLogsForTag("Ads").any { it.msg == "Adapter called onAdFailedToLoad with error 3: No fill." })
    }

    @Test
    fun loaderCallbackReportsTheErrorMessageWithItsContext() {
        // The context string appears in parentheses in the log line.
        AdEventForwarder(zl(), "banner-home").onAdFailedToLoad(LoadAdError(2, "Network error.", "com.google.android.gms.ads"))
        assertTrue(ShadowLog.getLogsForTag("Ads").any { it.msg == "Failed to load ad (banner-home): Network error." })
    }
}
