// Stand-ins for appcompat's app-bar internals (ToolbarActionBar, its decor toolbar and menu clicker; the private menu fields of Toolbar and ActionMenuView) that app.dispatch.TypeDispatcher reaches.
package bar

import android.content.Context
import android.view.MenuItem
import android.view.Window
import androidx.core.view.MenuProvider
import menu.MenuCallback
import widgets.ItemClickListener

/** The action bar over a toolbar: its decor and the window callback it reports to. */
class ActionBarBridge(val decor: ToolbarDecor, val windowCallback: Window.Callback)

class ToolbarDecor(val toolbar: Toolbar)

/** The toolbar's menu-item listener: hands the item to the window callback as panel 0. */
class ToolbarMenuListener(val bridge: ActionBarBridge) : androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean = bridge.windowCallback.onMenuItemSelected(0, item)
}

/** appcompat's Toolbar with its menu host (k0) and item listener (m0) in reach. */
open class Toolbar(context: Context) : androidx.appcompat.widget.Toolbar(context) {
    @JvmField
    val k0 = MenuProviders()

    @JvmField
    var m0: androidx.appcompat.widget.Toolbar.OnMenuItemClickListener? = null

    override fun addMenuProvider(provider: MenuProvider) {
        super.addMenuProvider(provider)
        // Providers removed later stay in k0, unlike the toolbar's own menu host, which drops
        // them.
        k0.providers.add(provider)
    }

    override fun setOnMenuItemClickListener(listener: OnMenuItemClickListener?) {
        super.setOnMenuItemClickListener(listener)
        m0 = listener
    }

    /** Whether the overflow menu is showing. */
    fun p(): Boolean = isOverflowMenuShowing
}

/** The menu providers added to a toolbar; a offers an item to each until one handles it. */
class MenuProviders {
    val providers = mutableListOf<MenuProvider>()

    fun a(item: MenuItem?): Boolean = item != null && providers.any { it.onMenuItemSelected(item) }
}

/** appcompat's ActionMenuView with its menu callback (W) and item listener (e0) in reach. */
open class ActionMenuView(context: Context) : androidx.appcompat.widget.ActionMenuView(context) {
    @JvmField
    var W: MenuCallback? = null

    @JvmField
    var e0: ItemClickListener? = null
}
