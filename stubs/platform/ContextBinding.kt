// Stand-in for a library factory bound to a Context (from an unidentified library, not a dependency of this build) that app.dispatch.TypeDispatcher kind 2 holds.
package platform

import android.content.Context

class ContextBinding(val context: Context)
