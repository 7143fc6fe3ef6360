package fr.nextv.atv.scenes.vod

import androidx.fragment.app.DialogFragment
import ui.VodPreview

/** A movie's dialog (issue 9). */
class VodDialog : DialogFragment() {
    companion object {
        suspend fun openPreview(fragment: VodDialog, preview: VodPreview) {
            TODO("issue 9")
        }
    }
}
