/*
 * Handles the system back press for several screens, with Code choosing the behaviour. Code 0
 * sends the media cast screen to the file list with its media type. Code 1 makes the file list pop
 * the back stack after an interstitial. Code 2 makes the main screen ask before exiting, and code
 * 3 acts on a B_2 object. The fragment constructor starts enabled with a caller-chosen code, while
 * the B_2 constructor fixes code 3 and starts disabled.
 */
package app.ui

import androidx.activity.OnBackPressedCallback
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import app.util.DebouncedClickListener
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.zaldeno.screen_mirroring.MainHolderActivity
import com.zaldeno.screen_mirroring.R
import com.zaldeno.screen_mirroring.ui.castingview.MediaCastFragment
import com.zaldeno.screen_mirroring.ui.filelist.FileListFragment
import com.zaldeno.screen_mirroring.ui.main.MainFragment
import y0.B_2

/**
 * obj is cast to the type the code expects, so a mismatched code and object throw
 * ClassCastException on back press.
 */
class BackPressCallback private constructor(val Code:Int,val obj:Any?,enabled:Boolean): OnBackPressedCallback(enabled) {
    constructor(obj:Fragment,Code:Int):this(Code,obj,true)
    /**
     * Because this starts disabled, the dispatcher skips it until isEnabled is set to true.
     */
    constructor(obj:B_2):this(3,obj,false)
    override fun handleOnBackPressed() {
            when(Code){
                0->{
                    val fragmentObj:MediaCastFragment = obj as MediaCastFragment
                    // Media types 0, 1 and 2 map to "photo", "video" and "audio"; any other value
                    // navigates nowhere, yet BACK_FROM_CAST is still sent.
                    if (fragmentObj.mediaType==0){
                        fragmentObj.findNavController().navigate(R.id.fileListFragment, bundleOf("mediaType" to "photo"))
                    }else if (fragmentObj.mediaType==1){
                        fragmentObj.findNavController().navigate(R.id.fileListFragment, bundleOf("mediaType" to "video"))
                    }else if (fragmentObj.mediaType==2){
                        fragmentObj.findNavController().navigate(R.id.fileListFragment, bundleOf("mediaType" to "audio"))
                    }
                    MainHolderActivity.sendEvent(CastEvent.BACK_FROM_CAST)
                }
                1->{
                    val fragmentObj = obj as FileListFragment
                    (fragmentObj.activity as MainHolderActivity?)?.showInterstitialThen{
                        fragmentObj.findNavController().popBackStack()
                    }
                }
                2->{
                    val fragmentObj = obj as MainFragment
                    // The dialog is null when the fragment has no activity, and every later step
                    // uses safe calls, so the back press then does nothing.
                    val backExitDialog = fragmentObj.activity?.let{
                        Dialog(it)
                    }
                    backExitDialog?.setContentView(R.layout.dialog_exit)
                    backExitDialog?.setCancelable(false)
                    backExitDialog?.window?.setBackgroundDrawable(
                        ColorDrawable(
                            fragmentObj.resources.getColor(
                                R.color.bg_translent
                            )
                        )
                    )
                    // The dialog is sized to the full screen width in pixels, with its height
                    // wrapping its content.
                    val displayRectangle = DisplayMetrics()
                    fragmentObj.activity?.let{
                        backExitDialog?.window?.let { window ->
                            (it.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayRectangle)
                            window.setLayout(
                                (displayRectangle.widthPixels),
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        }
                    }
                    backExitDialog?.show()
                    backExitDialog?.findViewById<Button>(R.id.btn_yes)?.setOnClickListener(
                        DebouncedClickListener(500) {
                            // finishAffinity closes this activity and those below it in the same
                            // task.
                            fragmentObj.activity?.finishAffinity()
                        }
                    )
                    backExitDialog?.findViewById<Button>(R.id.btn_no)?.setOnClickListener(
                        DebouncedClickListener(500) {
                                // The dialog is not cancelable, so this button is the way to close
                                // it without exiting.
                                backExitDialog.dismiss()
                        }
                    )
                }
                else->{
                    val backRV = obj as B_2
                    // Nothing happens when g is empty; otherwise h() is asserted non-null, so a
                    // null there throws NullPointerException.
                    if (backRV.g.isNotEmpty()) {
                        val f = backRV.h()!!
                        if (backRV.q(f.I, true, false)) {
                            backRV.c()
                        }
                    }
                }
            }
    }
}
