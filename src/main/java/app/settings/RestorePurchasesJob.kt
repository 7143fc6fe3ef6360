/*
 * Restores past purchases through the repository while the loading flag is set, showing a kind-0
 * error dialog on failure and running the view model's restore update on the main context on
 * success.
 */
package app.settings

import app.domain.PurchaseRepository
import ui.ErrorDialogData
import com.knock.market.R
import fr.nextv.atv.utils.showErrorState
import fr.nextv.atv.utils.withMainContext

suspend fun restorePurchases(viewModel: PremiumItemsLoader, purchaseService: Lazy<PurchaseRepository>) {
    viewModel.loading.value = true
    val result = purchaseService.value.restorePurchases()
    result.onFailure {
        showErrorState(ErrorStateProvider(viewModel, it, 0))
    }
    if (result.isSuccess) {
        // The confirmation message is built but not handed to any display
        ErrorDialogData(
            R.drawable.ic_check,
            viewModel.getString(R.string.information),
            "Purchases restored"
        )
        withMainContext { viewModel.runRestoreUpdate() }
    }
    // Lowered for both outcomes.
    viewModel.loading.value = false
}
