// Stand-in for Gson's ReflectionHelper.constructorToString (public class in Gson's internal package) as app.dispatch.TypeDispatcher calls it.
package reflection

import com.google.gson.internal.reflect.ReflectionHelper
import java.lang.reflect.Constructor

object ReflectionSupport {
    fun describe(constructor: Constructor<*>): String = ReflectionHelper.constructorToString(constructor)
}
