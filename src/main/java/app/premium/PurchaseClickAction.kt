package app.premium

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The premium screen's purchase button: asks billing for the purchase and unlocks premium only
 * when it was paid.
 */
class PurchaseClickAction(
    private val firstId: Int,
    private val secondId: Int,
    private val scope: CoroutineScope,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        scope.launch(Dispatchers.Main) {
            if (PremiumBilling.purchase(context, firstId, secondId)) {
                UnlockPremiumAction(context)()
            } else {
                Toast.makeText(context, "Purchase not completed", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
