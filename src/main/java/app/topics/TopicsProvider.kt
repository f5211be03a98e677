/*
 * Wraps the platform TopicsManager callback API in a suspend call: getTopics builds the platform
 * request through the overridable buildRequest, suspends until the manager answers through an
 * outcome receiver, then copies each returned topic into a TopicEntry.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import androidx.core.os.asOutcomeReceiver
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsProvider(val mTopicsManager: TopicsManager) {
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .build()
    }

    open suspend fun getTopics(request: TopicsRequest): TopicsResponse {
        val getTopicsRequest = buildRequest(request)
        // The executor runs the callback on whichever thread delivers it; an error reported to the
        // receiver resumes the coroutine with that exception.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            mTopicsManager.getTopics(
                getTopicsRequest,
                Executor { it.run() },
                continuation.asOutcomeReceiver()
            )
        }
        // Topics keep the response's order, and an empty response yields an empty TopicsResponse.
        val topics = ArrayList<TopicEntry>()
        for (topic in response.topics) {
            topics.add(TopicEntry(topic.topicId, topic.taxonomyVersion, topic.modelVersion))
        }
        return TopicsResponse(topics)
    }
}
