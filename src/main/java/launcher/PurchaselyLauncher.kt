package launcher

import androidx.appcompat.app.AppCompatActivity
import io.fenteno.ext.Fenteno
import paywall.PaywallCallback

/**
 * Opens the paywall of one placement in the given activity; onClose runs when the user leaves it.
 */
class PurchaselyLauncher(
    @JvmField val placementId: String,
    @JvmField val activity: AppCompatActivity,
    @JvmField val onClose: () -> Unit
) {
    fun launch() {
        // PaywallCallback receives this launcher, which gives it placementId, activity and
        // onClose.
        Fenteno.fetchPresentation(placementId, PaywallCallback(1, this))
    }
}
