// Stand-in for androidx.core's AccessibilityViewCommand (perform without its arguments) that app.dispatch.TypeDispatcher implements.
package access

import android.view.View

interface ViewCommand {
    fun perform(view: View?): Boolean
}
