package app.topics

import android.adservices.common.CallerMetadata
import android.adservices.topics.GetTopicsParam
import android.adservices.topics.GetTopicsResult
import android.adservices.topics.IGetTopicsCallback
import android.adservices.topics.ITopicsService
import android.adservices.topics.TopicsManager
import com.android.adservices.ServiceBinder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class TopicsProviderTest {
    /** Stands for the platform's topics service: answers with fixed topic ids and versions. */
    private class TopicsService(val requests: MutableList<String>) : ITopicsService.Stub() {
        /**
         * The sdk name is recorded so the test can check which SDK the request was made for.
         */
        override fun getTopics(param: GetTopicsParam, metadata: CallerMetadata, callback: IGetTopicsCallback) {
            requests.add(param.sdkName)
            callback.onResult(
                GetTopicsResult.Builder()
                    .setTopics(listOf(10, 20))
                    .setTaxonomyVersions(listOf(1L, 2L))
                    .setModelVersions(listOf(5L, 6L))
                    .build()
            )
        }
    }

    @Test
    fun getTopicsAsksForTheSdkAndCopiesEachTopic() {
        val requests = mutableListOf<String>()
        val manager = TopicsManager(RuntimeEnvironment.getApplication())
        // Replacing mServiceBinder makes TopicsManager call this service instead of binding to the
        // platform one.
        ReflectionHelpers.setField(manager, "mServiceBinder", object : ServiceBinder<ITopicsService>() {
            override fun getService(): ITopicsService = TopicsService(requests)
            override fun unbindFromService() {}
        })
        val provider = object : TopicsProvider(manager) {}

        // runBlocking makes the test wait until the callback's answer has been turned into a
        // response.
        val response = runBlocking { provider.getTopics(TopicsRequest("ads.sdk")) }

        assertEquals(listOf("ads.sdk"), requests)
        assertEquals(TopicsResponse(listOf(TopicEntry(10, 1L, 5L), TopicEntry(20, 2L, 6L))), response)
    }
}
