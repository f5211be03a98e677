// Stand-ins for appcompat's MenuBuilder and MenuBuilder.Callback (restricted to the library) that app.dispatch.TypeDispatcher implements and passes on.
package menu

import android.content.Context
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder

open class MenuModel(context: Context) : MenuBuilder(context)

interface MenuCallback {
    fun onMenuModeChange(menu: MenuModel)
    fun onMenuItemSelected(menu: MenuModel?, item: MenuItem?): Boolean
}
