/*
 * Sends error dialog data to the app-wide shared flow, and runs a suspend block on the main
 * dispatcher.
 */
package fr.nextv.atv.utils

import app.actions.ActionLambda
import app.di.injection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import org.kodein.di.direct
import org.kodein.di.instance
import ui.ErrorDialogData

fun showErrorState(state: () -> ErrorDialogData) {
    // The data is built at once, and tryEmit never suspends. Whether it waits for a collector
    // depends on the flow's replay and buffer settings.
    injection.direct.instance<MutableSharedFlow<ErrorDialogData>>().tryEmit(state())
}

/** Shows ActionLambda [kind]'s error data for [target] and [payload]. */
fun showError(kind: Int, target: Any?, payload: Any?) = showErrorState { ActionLambda(kind, target, payload)() as ErrorDialogData }

/**
 * Switches to the main dispatcher for the block and returns its result.
 */
suspend fun <T> withMainContext(block: suspend () -> T): T = withContext(Dispatchers.Main) { block() }
