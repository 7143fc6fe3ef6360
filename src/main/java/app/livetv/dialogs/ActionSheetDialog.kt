package app.livetv.dialogs

import androidx.fragment.app.DialogFragment

data class ActionItem(val icon: Int, val subtitle: String?, val title: String, val trailing: String?, val action: () -> Unit)

/** A sheet of actions (issue 7). */
class ActionSheetDialog : DialogFragment() {
    fun doOnCreate(block: () -> Unit) {
        TODO("issue 7")
    }

    fun submitActions(actions: List<ActionItem>) {
        TODO("issue 7")
    }
}
