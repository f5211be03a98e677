// Stand-in for a library factory bound to a Context (unidentified in the gaps list) that app.dispatch.TypeDispatcher kind 2 holds.
package platform

import android.content.Context

class ContextBinding(val context: Context)
