package casting

import com.zaldeno.screen_mirroring.R
import com.zaldeno.screen_mirroring.dlna_cling.DlnaClingObserver
import com.zaldeno.screen_mirroring.ui.castingview.MediaCastFragment

/** Result of a cast started from the casting screen's cast button. */
class CastCallback(private val fragment: MediaCastFragment, private val kind: Int) : DlnaClingObserver.SimpleExecuteCallback() {
    override fun callback(success: Boolean) {
        // On failure, the flag and the icon stay as they were.
        if (!success) return
        fragment.casting = true
        // binding is null once the view is gone; then only the flag changes.
        fragment.binding?.castIcon?.setImageResource(R.drawable.ic_pause)
    }
}
