/*
 * Runs one deferred action chosen by type, with obj as the target, code as an integer argument and
 * payload as the data. The second constructor takes payload before code and only reorders them.
 * Type 0 fans an event out over a set of holders, types 1 to 3 forward code and payload to one
 * listener call, and type 4 and every other type hand a result to a launcher object.
 */
package app.tasks

import com.google.android.exoplayer2.util.ListenerSet
import H3.n_2
import M2.r0_2
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.util.Pair
import com.google.android.gms.internal.measurement.J1_2
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId

class  PostedTask(val obj:Any?,val code:Int,val payload:Any?,val type:Int) :
    Runnable {
    constructor(obj:Any?,payload:Any?,code:Int,type:Int):this(obj,code,payload,type)
    override fun run() {
        when(type){
            0->{
                // The casts are unchecked, so a target or payload that does not match the type
                // throws ClassCastException when run, not when posted.
                val set = obj as CopyOnWriteArraySet<n_2>
                for(holder in set){
                    // Holders with d set are skipped entirely, so nothing is recorded or invoked
                    // for them.
                    if (!holder.d){
                        // A code of -1 records nothing in b, but c is still set and the event
                        // still fires.
                        if (code!=-1){
                            holder.b.add(code)
                        }
                        holder.c = true
                        (payload as ListenerSet.Event<Any?>).invoke(holder.a)
                    }
                }
            }
            1->{
                ((obj as I0.a_2).D as I0.c_2).c((code), payload as Serializable)
            }
            2->{
                (((obj as J1_2).D as r0_2).i as N2.d_2).t(
                    ((payload as Pair<*,*>).first
                            as Int), ((payload as Pair<*,*>).second as MediaPeriodId), (code)
                )
            }
            3->{
                val event = obj as DrmSessionEventListener.EventDispatcher
                (payload as DrmSessionEventListener).onDrmSessionAcquired(event.windowIndex, event.mediaPeriodId, (code))
            }
            4->{
                val launcher = obj as d.l_2
                val result = (payload as ActivityResultContract.SynchronousResult<*>).value
                // With no key mapped to this code, the result is dropped silently.
                val key = launcher.a[(code)]
                if (key != null) {
                    val b = launcher.e[key]
                    // When there is no entry or it has no callback, the key leaves g and the
                    // result is stored in f_3 instead of being delivered.
                    if (b?.a == null) {
                        launcher.g.remove(key)
                        launcher.f_3[key] = result
                    } else {
                        // The result is delivered only if the key was still in d, and removing it
                        // first means it is delivered once.
                        if (launcher.d.remove(key)) {
                            b.a.onActivityResult(result)
                        }
                    }
                }
            }
            else->{
                // Any type outside 0 to 4 lands here, not just 5.
                val launcher = obj as d.l_2
                val resultIntent =
                    Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (payload as IntentSender.SendIntentException))
                // The exception travels inside an Intent under the androidx action and extra
                // names, with result code Activity.RESULT_CANCELED.
                launcher.a((code), Activity.RESULT_CANCELED, resultIntent)

            }
        }
    }
}
