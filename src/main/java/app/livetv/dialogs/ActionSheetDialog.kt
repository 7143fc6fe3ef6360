/*
 * Dialog fragments that show a scrollable vertical list of button rows. ListDialog builds the
 * scroll view and the list, and adds rows from an inflated button layout. ActionSheetDialog fills
 * the list from action items; clicking a row runs its action and then dismisses the dialog. Rows
 * can be added only after onCreateView has set list.
 */
package app.livetv.dialogs

import android.os.Bundle
import android.view.*
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.ui.bindings.ElevatedButtonBinding

data class ActionItem(val icon: Int, val subtitle: String?, val title: String, val trailing: String?, val action: () -> Unit)

open class ListDialog : DialogFragment() {
    lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ScrollView(inflater.context).apply { addView(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; list = this }) }

    /**
     * Inflates attached to the list, so the row goes at the end. A null subtitle is hidden, and a
     * click hands the row's binding to click.
     */
    fun row(title: String, subtitle: String? = null, icon: Int = 0, click: (ElevatedButtonBinding) -> Unit = {}) =
        ElevatedButtonBinding.inflate(layoutInflater, list, true).apply {
            text.text = title
            this.subtitle.text = subtitle
            this.subtitle.isVisible = subtitle != null
            leadingImage.setImageResource(icon)
            root.setOnClickListener { click(this) }
        }
}

class ActionSheetDialog : ListDialog() {
    private var onCreate = {}
    fun doOnCreate(block: () -> Unit) { onCreate = block }
    /**
     * The block passed to doOnCreate runs once list exists, so it can call submitActions.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = onCreate()

    fun submitActions(actions: List<ActionItem>) {
        // Clearing first means a second submit replaces the rows rather than adding to them.
        list.removeAllViews()
        for (a in actions) row(a.title, a.subtitle, a.icon) { a.action(); dismiss() }
    }
}
