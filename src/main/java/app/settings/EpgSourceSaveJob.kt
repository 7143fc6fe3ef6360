/*
 * Saves the page's current EPG source through its service with the loading flag raised, then
 * clears the flag either way; success rebuilds the source list on the main context, and failure
 * shows an error dialog produced by ActionLambda.
 */
package app.settings

import ui.ErrorDialogData
import android.widget.TextView
import app.actions.ActionLambda
import com.knock.market.R
import fr.nextv.atv.scenes.settings.EpgSourcePage
import fr.nextv.atv.utils.showErrorState
import fr.nextv.atv.utils.withMainContext

suspend fun saveEpgSource(page: EpgSourcePage) {
    page.loading.value = true
    val result = page.epgSourceService.value.save(page.currentSource())
    if (result.isSuccess) {
        page.loading.value = false
        withMainContext { updateEpgSourceList(page) }
    } else {
        result.fold(
            onSuccess = { },
            onFailure = {
                page.loading.value = false
                showErrorState { ActionLambda(17, page, result).invoke() as ErrorDialogData }
            }
        )
    }
}

/** Shows the saved EPG sources, the one in use last. */
fun updateEpgSourceList(page: EpgSourcePage) {
    // Clearing first stops each refresh from adding to the rows left by the previous one.
    page.list.removeAllViews()
    page.epgSourceService.value.sources().forEach { page.list.addView(TextView(page.requireContext()).apply { text = it }) }
}
