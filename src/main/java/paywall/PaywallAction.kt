package paywall

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.zaldeno.screen_mirroring.MainHolderActivity

/**
 * Close action of a paywall screen: 1 onfocus and 3 premium_button go back where the user was,
 * 2 onboarding goes on to the main screen, not entitled.
 */
class PaywallAction(private val kind: Int, private val activity: AppCompatActivity) : () -> Unit {
    override fun invoke() {
        // Only the onboarding paywall opens the main screen, marked not entitled. Every kind then
        // finishes the paywall activity.
        if (kind == 2) {
            val intent = Intent(activity.baseContext, MainHolderActivity::class.java)
            intent.putExtra("is_entitled", false)
            activity.startActivity(intent)
        }
        activity.finish()
    }
}
