package app.radio

import android.widget.RadioGroup
import kotlin.jvm.internal.Ref

/** Keeps the id of the checked choice of the media action dialog. */
class RadioCheckListener(private val choice: Ref.ObjectRef<Any?>) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Stored boxed in the shared Ref that DoneClickAction reads.
        choice.element = checkedId
    }
}
