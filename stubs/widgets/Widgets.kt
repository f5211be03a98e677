// Stand-ins for names app.dispatch.TypeDispatcher uses: appcompat's menu-item click listener role (no member of it is called) and the ads SDK's seven-slot module holder.
package widgets

interface ItemClickListener

class SlotBundle {
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var fourth: Any? = null
    var fifth: Any? = null
    var sixth: Any? = null
    var seventh: Any? = null
}
