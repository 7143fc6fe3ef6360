/*
 * Asks the purchase repository whether the user is premium, with the loading flag raised during
 * the call. A failure is shown as a kind-1 error dialog, and any successful status other than
 * NotPremium runs the view model's premium update on the main context.
 */
package app.settings

import app.domain.PremiumStatus
import app.domain.PurchaseRepository
import app.domain.PurchaseRequest
import ui.ErrorDialogData
import com.knock.market.R
import fr.nextv.atv.utils.showErrorState
import fr.nextv.atv.utils.withMainContext

suspend fun checkPremium(viewModel: PremiumItemsLoader, purchaseRequest: PurchaseRequest, purchaseService: Lazy<PurchaseRepository>) {
    viewModel.loading.value = true
    val result = purchaseService.value.checkPremium(viewModel.requireActivity(), purchaseRequest)
    result.onFailure {
        showErrorState(ErrorStateProvider(viewModel, it, 1))
    }
    if (result.isSuccess) {
        val status = result.getOrNull()
        if (status != PremiumStatus.NotPremium) {
            // The confirmation message is built but not handed to any display
            ErrorDialogData(
                R.drawable.ic_heart,
                viewModel.getString(R.string.information),
                viewModel.getString(R.string.you_are_premium)
            )
            withMainContext { viewModel.runPremiumUpdate() }
        }
    }
    // Reached after both success and failure, so the flag drops either way.
    viewModel.loading.value = false
}
