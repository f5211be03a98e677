// Stand-ins for leanback's obfuscated GridLayoutManager.LayoutParams (m_2) and WindowAlignment.Axis (V_2) that app.dispatch.TypeDispatcher's grid-provider methods read.
package androidx.leanback.widget

import android.view.ViewGroup
import grid.ItemHolder

/** A child's layout params; a is its holder. */
class m_2(@JvmField val a: ItemHolder, width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height)

/** One axis of the window alignment: i size, j padding at the min end, k padding at the max end. */
class V_2 {
    @JvmField var i = 0
    @JvmField var j = 0
    @JvmField var k = 0
}
