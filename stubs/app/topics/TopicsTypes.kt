// Stand-ins for androidx.privacysandbox.ads-adservices' GetTopicsRequest, GetTopicsResponse and Topic (not on the build's classpath) that app.topics.TopicsProvider uses.
package app.topics

data class TopicsRequest(val adsSdkName: String)

data class TopicsResponse(val topics: List<TopicEntry>)

data class TopicEntry(val topicId: Int, val taxonomyVersion: Long, val modelVersion: Long)
