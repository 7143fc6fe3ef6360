package ui.binders

import adapters.BindingAdapter
import androidx.fragment.app.findFragment
import app.ui.bindings.TextViewBase
import app.ui.bindings.VodHeaderActionBinding
import fr.nextv.atv.scenes.vod_details.VodDetailsFragment
import models.VodAction
import ui.binding.card.BindingHolder

class ActionPresenter : BindingAdapter<VodHeaderActionBinding, VodAction>(VodHeaderActionInflater) {
    override fun BindingHolder.onBindViewHolder(value: VodAction) {
        (binding as VodHeaderActionBinding).button.text = value.label
        view.setOnClickListener { it.findFragment<VodDetailsFragment>().run(value) }
    }
}

class HeaderItemPresenter : BindingAdapter<TextViewBase, String>(TextViewBase::inflate) {
    override fun BindingHolder.onBindViewHolder(value: String) {
        (binding as TextViewBase).text.text = value
    }
}
