/*
 * Dialog for one Vod passed as the serializable "vod" argument. It shows the title and two
 * buttons, which run ActionLambda kinds 23 and 24 with the Vod and with a VodPreview of it.
 * openPreview then replaces the title text with the plot fetched from the provider.
 */
package fr.nextv.atv.scenes.vod

import android.os.Bundle
import android.view.*
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.*
import app.actions.ActionLambda
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.knock.market.R
import model.Vod
import ui.VodPreview

class VodDialog : DialogFragment() {
    lateinit var message: MaterialTextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = LinearLayout(requireContext()).apply {
        // A missing argument makes the cast to the non-null Vod throw.
        val vod = requireArguments().getSerializable("vod") as Vod
        orientation = LinearLayout.VERTICAL
        // Kept in a field because openPreview rewrites it, so openPreview must run after this view
        // exists.
        message = MaterialTextView(context).also { it.text = vod.name.text; addView(it) }
        for ((label, action) in listOf(R.string.details to ActionLambda(23, this@VodDialog, vod), R.string.preview to ActionLambda(24, this@VodDialog, VodPreview(vod))))
            addView(MaterialButton(context).apply { setText(label); setOnClickListener { action() } })
    }

    companion object {
        /**
         * Shown through the host's child fragment manager under the tag "vod".
         */
        fun show(fragment: Fragment, vod: Vod) = VodDialog().apply { arguments = bundleOf("vod" to vod) }.show(fragment.childFragmentManager, "vod")

        suspend fun openPreview(fragment: VodDialog, preview: VodPreview) {
            // Any failure, such as a request error or a missing "info" object or "plot" key, shows
            // the exception's message in place of the plot.
            fragment.message.text = runCatching { provider.vodInfo(preview.vod.id).getJSONObject("info").getString("plot") }.getOrElse { it.message }
        }
    }
}
