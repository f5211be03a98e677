// Stand-in for androidx.leanback's GridLayoutManager (package-private in leanback, members obfuscated) with the members app.dispatch.TypeDispatcher's grid-provider methods touch: a plain grid over one host view.
package grid

import android.content.Context
import android.graphics.Rect
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.collection.LruCache
import androidx.leanback.widget.V_2
import androidx.leanback.widget.m_2

/**
 * Lays out views made by [createView] for adapter positions in rows of [rowSize] pixels inside [r].
 * Field names are leanback's obfuscated ones: w position delta, A recycler, r grid view, s
 * orientation (0 horizontal), J child visibility (-1 none), G pending moves, B flags (low two bits
 * the stage, 1 = layout; 0x10 focus-out-of-date; 0x20 in selection; 0x40000 reversed primary
 * flow), D focus position, E sub-focus position, U_3 number of rows, v state, t orientation
 * helper, a child helper, W grid, Y window alignment, K secondary scroll offset, d0 saved states.
 */
class GridLayoutManager(context: Context, itemCount: Int, private val rowSize: Int, internal val createView: (Int) -> View) {
    @JvmField var w = 0
    @JvmField val A = Recycler(this)
    @JvmField val r = GridHost(context)
    @JvmField var s = 0
    @JvmField var J = -1
    @JvmField var G: PendingMoves? = null
    @JvmField var B = 0
    @JvmField var D = -1
    @JvmField var E = 0
    @JvmField var U_3 = 1
    @JvmField val v = LayoutState(itemCount)
    @JvmField val t = OrientationHelper(this)
    @JvmField val a = ChildHelper(this)
    @JvmField val W = Grid()
    @JvmField val Y = WindowAlignment()
    @JvmField var K = 0
    @JvmField val d0 = ViewsStateBundle()

    /** Positions reported as selected, oldest first. */
    val selectedPositions = mutableListOf<Int>()
    /** Views added as disappearing. */
    val disappearingViews = mutableSetOf<View>()
    /** Scroll limits along the primary axis after the last update: (min start, max end). */
    var scrollLimits: Pair<Int, Int>? = null

    /** Adds [child] to the grid view at [index] (-1 the end), as a disappearing view when asked. */
    fun b(child: View, index: Int, disappearing: Boolean) {
        r.addView(child, index)
        if (disappearing) disappearingViews.add(child) else disappearingViews.remove(child)
    }

    /** Reports the focus position as the selected child. */
    fun V0() {
        selectedPositions.add(D)
    }

    /** Measures a child at its own size. */
    fun l1(child: View) {
        // Real leanback measures children against the row size and their layout params; here both
        // axes are unspecified.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        child.measure(spec, spec)
    }

    /** The child laid out for a layout position, or null. */
    fun s(position: Int): View? {
        for (i in 0 until r.childCount) {
            val child = r.getChildAt(i)
            if ((child.layoutParams as m_2).a.position == position) return child
        }
        return null
    }

    /** The child's bounds with its margins. */
    fun B(view: View?, out: Rect) {
        val child = view!!
        val lp = child.layoutParams as ViewGroup.MarginLayoutParams
        out.set(child.left - lp.leftMargin, child.top - lp.topMargin, child.right + lp.rightMargin, child.bottom + lp.bottomMargin)
    }

    /** Detaches the child at [index] and keeps it in the recycler's scrap. */
    fun F0(recycler: Recycler, index: Int, view: View?) {
        // RecyclerView only detaches a scrapped view; this stub removes it from the grid view.
        r.removeViewAt(index)
        recycler.scrap.add(view!!)
    }

    /** Removes the child and hands it to the recycler's pool. */
    fun z0(view: View?, recycler: Recycler) {
        r.removeView(view)
        recycler.recycled.add(view!!)
    }

    /** Where a row starts on the secondary axis. */
    fun d1(row: Int): Int = row * rowSize

    /**
     * Places a child with its margins between [start] and [end] on the primary axis, and from
     * [startSecondary] at its measured size on the other.
     */
    fun j1(child: View, row: Int, start: Int, end: Int, startSecondary: Int) {
        val lp = child.layoutParams as ViewGroup.MarginLayoutParams
        if (s == 0) {
            val top = startSecondary + lp.topMargin
            child.layout(start + lp.leftMargin, top, end - lp.rightMargin, top + child.measuredHeight)
        } else {
            val left = startSecondary + lp.leftMargin
            child.layout(left, start + lp.topMargin, left + child.measuredWidth, end - lp.bottomMargin)
        }
    }

    /** Records the primary-axis extent of the laid-out children. */
    fun E1() {
        // Real leanback passes these limits to its window alignment; this stub only stores them in
        // scrollLimits.
        var min = Int.MAX_VALUE
        var max = Int.MIN_VALUE
        for (i in 0 until r.childCount) {
            val child = r.getChildAt(i)
            min = minOf(min, t.e(child))
            max = maxOf(max, t.b(child))
        }
        scrollLimits = if (r.childCount == 0) null else min to max
    }

    /** Whether the grid view has focus. */
    fun R(): Boolean = r.hasFocus()

    /** Moves the focus by up to [moves] rows over laid-out focusable children; returns the moves left. */
    fun p1(moves: Int, preventScroll: Boolean): Int {
        var left = moves
        while (left != 0) {
            val next = if (left > 0) D + U_3 else D - U_3
            val view = s(next) ?: break
            if (!view.hasFocusable()) break
            D = next
            E = 0
            if (left > 0) left-- else left++
        }
        return left
    }

    /** Whether the last adapter item has a view. */
    fun h1(): Boolean = v.b() == 0 || s(v.b() - 1 - w) != null

    /** Whether the first adapter item has a view. */
    fun g1(): Boolean = v.b() == 0 || s(-w) != null

    companion object {
        @JvmField
        val g0 = Rect()

        /** Measured width with margins. */
        @JvmStatic
        fun a1(child: View): Int {
            val lp = child.layoutParams as ViewGroup.MarginLayoutParams
            return child.measuredWidth + lp.leftMargin + lp.rightMargin
        }

        /** Measured height with margins. */
        @JvmStatic
        fun Z0(child: View): Int {
            val lp = child.layoutParams as ViewGroup.MarginLayoutParams
            return child.measuredHeight + lp.topMargin + lp.bottomMargin
        }
    }
}

/** A view's holder: its layout position and whether its item was removed. */
class ItemHolder(val position: Int) {
    var removed = false

    fun isRemoved() = removed
}

/** Gives views for positions: a scrapped one for the same position, else a new one. */
class Recycler(private val glm: GridLayoutManager) {
    val scrap = mutableListOf<View>()
    val recycled = mutableListOf<View>()

    fun d(position: Int): View {
        val scrapped = scrap.firstOrNull { (it.layoutParams as m_2).a.position == position }
        if (scrapped != null) {
            scrap.remove(scrapped)
            return scrapped
        }
        // Views in recycled are never reused here, unlike RecyclerView's pool.
        val view = glm.createView(position)
        if (view.layoutParams !is m_2) {
            view.layoutParams = m_2(ItemHolder(position), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return view
    }
}

/** The grid view: keeps children where they are laid out. */
class GridHost(context: Context) : ViewGroup(context) {
    /**
     * Empty, so children keep the bounds j1 gave them; a real grid view lays children out through
     * its layout manager.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}

    /** The holder of a child. */
    fun I(child: View): ItemHolder = (child.layoutParams as m_2).a
}

/** Item count (b) and whether this is a pre-layout pass (g). */
class LayoutState(private val itemCount: Int) {
    @JvmField var g = false

    fun b(): Int = itemCount
}

/** Edges of a child on the primary axis, with its margins: b the end, e the start. */
class OrientationHelper(private val glm: GridLayoutManager) {
    fun b(view: View?): Int {
        val child = view!!
        val lp = child.layoutParams as ViewGroup.MarginLayoutParams
        return if (glm.s == 0) child.right + lp.rightMargin else child.bottom + lp.bottomMargin
    }

    fun e(view: View?): Int {
        val child = view!!
        val lp = child.layoutParams as ViewGroup.MarginLayoutParams
        return if (glm.s == 0) child.left - lp.leftMargin else child.top - lp.topMargin
    }
}

/** The index of a child in the grid view. */
class ChildHelper(private val glm: GridLayoutManager) {
    fun d0(child: View?): Int = glm.r.indexOfChild(child)
}

/** c: whether the flow is reversed. */
class Grid {
    @JvmField var c = false
}

/** The main (E) and second (F) axes of the window. */
class WindowAlignment {
    @JvmField val E: Any = V_2()
    @JvmField val F: Any = V_2()
}

/** Saved hierarchy states of children, keyed by adapter position. */
class ViewsStateBundle {
    @JvmField var savedStates: LruCache<String, SparseArray<Parcelable>>? = null
}

/** Focus moves still to make (t), whether the grid is staggered (s), target position (a); j stops it. */
class PendingMoves(@JvmField val u: GridLayoutManager, @JvmField var t: Int, @JvmField val s: Boolean) {
    @JvmField val b = MoveHost(u)
    @JvmField var a = -1
    var stopped = false

    fun j() {
        stopped = true
    }
}

/** The view the moves run in; O is its layout. */
class MoveHost(@JvmField val O: GridLayoutManager)
