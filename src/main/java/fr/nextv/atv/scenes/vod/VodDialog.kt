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

/** A movie's dialog; the preview shows its plot. */
class VodDialog : DialogFragment() {
    lateinit var text: MaterialTextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val vod = requireArguments().getSerializable("vod") as Vod
        fun button(label: Int, action: ActionLambda) = MaterialButton(requireContext()).apply { setText(label); setOnClickListener { action() } }
        text = MaterialTextView(requireContext()).apply { text = vod.name.text }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(text)
            addView(button(R.string.details, ActionLambda(23, this@VodDialog, vod)))
            addView(button(R.string.preview, ActionLambda(24, this@VodDialog, VodPreview(vod))))
        }
    }

    companion object {
        fun show(fragment: Fragment, vod: Vod) = VodDialog().apply { arguments = bundleOf("vod" to vod) }.show(fragment.childFragmentManager, "vod")

        suspend fun openPreview(fragment: VodDialog, preview: VodPreview) {
            fragment.text.text = runCatching { provider.vodInfo(preview.vod.id).getJSONObject("info").getString("plot") }.getOrElse { it.message }
        }
    }
}
