package paywall

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import l7.d0_2
import l7.e0
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import p7.t_2
import q7.r_2

class PaywallCallbackTest {
    private class Job : AbstractCoroutineContextElement(d0_2.s as CoroutineContext.Key<*>), e0
    private class ScopeJob(parent: e0) : r_2(), CoroutineContext.Element {
        override val key: CoroutineContext.Key<*> = d0_2.s as CoroutineContext.Key<*>
        init { parentHandle = l7.j { parent } }
    }

    @Test
    fun emissionCheckCountsMatchingElementsAndRejectsAForeignJob() {
        val name = CoroutineName("collector")
        val job = Job()
        val check = PaywallCallback(2, t_2(name + job))
        // An element matching the one in the collected context adds one: 3 becomes 4.
        assertEquals(4, check.invoke(3, name))
        // A CoroutineName equal by value but not the same instance gives Int.MIN_VALUE.
        assertEquals(Int.MIN_VALUE, check.invoke(3, CoroutineName("collector")))
        // A ScopeJob built on the collected job counts: 0 becomes 1.
        assertEquals(1, check.invoke(0, ScopeJob(job)))
        assertThrows(IllegalStateException::class.java) { check.invoke(0, Job()) }
        // With no job in the context and a null parentHandle, the count passes through unchanged.
        assertEquals(5, PaywallCallback(2, t_2(name)).invoke(5, ScopeJob(Job()).also { it.parentHandle = null }))
    }
}
