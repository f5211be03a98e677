// Stand-ins for Gson's ObjectConstructor role and its UnsafeAllocator (public class in Gson's internal package) as app.dispatch.TypeDispatcher uses them.
package creation

import com.google.gson.internal.UnsafeAllocator

interface InstanceFactory {
    fun create(): Any?
}

/** Makes an instance without running a constructor, through Gson's allocator. */
class Allocator private constructor() {
    fun allocate(type: Class<*>): Any = UnsafeAllocator.INSTANCE.newInstance(type)

    companion object {
        val shared = Allocator()
    }
}
