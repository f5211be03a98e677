package comparators

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.p_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SortComparatorTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Suppress("UNCHECKED_CAST")
    private fun <T> List<T>.sortedBy(kind: Int) = sortedWith(SortComparator(kind) as Comparator<T>)

    @Test
    fun valueKindsOrderAscendingNaturallyIgnoringCaseAndByKey() {
        // Kind 2 puts a null key before numbers.
        assertEquals(listOf(1, 3), listOf(y.f_2(3), y.f_2(1)).sortedBy(7).map { it.C })
        assertEquals(listOf("a", "b"), listOf("b", "a").sortedBy(6))
        // Kind 5 ignores case; sortedWith is stable, so "Apple" keeps its place before "apple".
        assertEquals(listOf("Apple", "apple", "b", "C"), listOf("b", "Apple", "C", "apple").sortedBy(5))
        assertEquals(listOf(null, 1, 2), listOf(U7.g_2(2), U7.g_2(null), U7.g_2(1)).sortedBy(2).map { it.a })
        assertEquals(listOf(-5L, 7L), listOf(7L, -5L).sortedBy(1))
        // Kind 8 throws NullPointerException on compare.
        assertThrows(NullPointerException::class.java) { SortComparator(8).compare("a", "b") }
    }

    @Test
    fun viewKindsOrderByTopAndByElevationHighestFirst() {
        val views = List(3) { i -> View(context).apply { top = 30 - 10 * i; ViewCompat.setElevation(this, i.toFloat()) } }
        // Kind 4 sorts by top ascending: tops 30, 20, 10 give views 2, 1, 0.
        assertEquals(listOf(views[2], views[1], views[0]), views.sortedBy(4))
        // Kind 0 puts the higher Z first.
        assertEquals(listOf(1f, 0f), listOf(views[0], views[1]).sortedBy(0).map { ViewCompat.getZ(it) })
    }

    @Test
    fun prefetchTasksPutViewsFirstThenUrgentThenFastestThenNearest() {
        val rv = RecyclerView(context)
        fun task(view: RecyclerView?, urgent: Boolean, velocity: Int, distance: Int) = p_2().apply { d = view; a = urgent; b = velocity; c = distance }
        val none = task(null, true, 99, 0)
        val urgent = task(rv, true, 1, 9)
        val fast = task(rv, false, 5, 9)
        val near = task(rv, false, 2, 1)
        val far = task(rv, false, 2, 8)
        // Tasks without a view go last; the rest go urgent first, then higher velocity, then
        // smaller distance.
        assertEquals(listOf(urgent, fast, near, far, none), listOf(none, far, near, fast, urgent).sortedBy(3))
    }
}
