package app.settings

import ui.ErrorDialogData
import com.knock.market.R
import fr.nextv.atv.scenes.settings.EpgSourcePage
import fr.nextv.atv.utils.withMainContext

/**
 * This clears the loading flag before the list refresh on success, or inside onFailure otherwise.
 */
suspend fun saveEpgSource(page: EpgSourcePage) {
    page.loading.value = true
    val result = page.epgSourceService.value.save(page.currentSource())
    if (result.isSuccess) {
        page.loading.value = false
        withMainContext { updateEpgSourceList(page) }
    } else {
        // onSuccess is empty because success was already handled above.
        result.fold(
            onSuccess = { },
            onFailure = {
                page.loading.value = false
                // The error message is built but not handed to any display
                ErrorDialogData(
                    R.drawable.ic_error_outlined,
                    page.getString(R.string.an_error_occured, ""),
                    it.message ?: "Unknown error"
                )
            }
        )
    }
}
