// Stand-in for the ads SDK's request-options interface (MediationAdRequest) that app.transport.SpecSelector implements.
package app.policy

interface SpecPolicy {
    fun hasCompatibleSpec(): Boolean
    fun isFallback(): Boolean
    fun getSpecs(): Set<*>
    fun getNextIndex(): Int
}
