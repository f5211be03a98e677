// Stand-ins for datastore-core's internal cache states (UnInitialized, Data, ReadException, Final) and its corruption handler role that app.dispatch.TypeDispatcher uses.
package datastate

import androidx.datastore.core.CorruptionException

interface CorruptionRecovery {
    fun handle(it: CorruptionException): Any?
}

abstract class StoreState(val version: Int)

class InitialState private constructor() : StoreState(-1) {
    companion object {
        val shared = InitialState()
    }
}

class ValueState(val value: Any?, val hashCode: Int, version: Int) : StoreState(version)

class ReadFailedState(val readException: Throwable, version: Int) : StoreState(version)

class FinalState(val finalException: Throwable) : StoreState(Int.MAX_VALUE)
