// Stand-ins for OkHttp's array helpers intersect and indexOf (Kotlin-internal in okhttp3.internal since 4.11) that app.transport.SpecSelector uses.
@file:JvmName("ArrayNamesStandIn")
package okhttp3.internal

/** The elements of this array that also occur in [other], in this array's order. */
fun Array<String>.intersect(other: Array<String>, comparator: Comparator<in String>): Array<String> =
    filter { a -> other.any { b -> comparator.compare(a, b) == 0 } }.toTypedArray()

fun Array<String>.indexOf(value: String, comparator: Comparator<String>): Int =
    indexOfFirst { comparator.compare(it, value) == 0 }
