package cards

import adapters.BindingAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.actions.ActionLambda
import app.ui.bindings.VodDetailsFooterBinding
import filter.CategoryToggle
import fr.nextv.atv.utils.showErrorState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import model.Actor
import models.Footer
import models.SimpleRowItem
import models.VodDetailsHeaderItem
import settings.SettingsSection
import ui.ErrorDialogData
import ui.binders.SimpleRowPresenter
import ui.binders.VodDetailsFooterInflater
import ui.binders.VodDetailsHeaderPresenter
import ui.binding.actor.ActorHeaderBinder
import ui.binding.card.BindingHolder
import ui.extensions.ROW_DIFF

/** A screen of rows (card rows, details header and footer, actor header) on [inflate]'s binding and its [grid]. */
abstract class RowsFragment<B : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
    private val grid: (B) -> VerticalGridView,
) : Fragment() {
    val rows = ArrayObjectAdapter(ClassPresenterSelector()
        .addClassPresenter(SimpleRowItem::class.java, SimpleRowPresenter())
        .addClassPresenter(VodDetailsHeaderItem::class.java, VodDetailsHeaderPresenter())
        .addClassPresenter(Actor::class.java, ActorHeaderBinder())
        .addClassPresenter(CategoryToggle::class.java, CardPresenter())
        .addClassPresenter(Footer::class.java, object : BindingAdapter<VodDetailsFooterBinding, Footer>(VodDetailsFooterInflater) {
            override fun BindingHolder.onBindViewHolder(value: Footer) = with(binding as VodDetailsFooterBinding) {
                title.text = value.title
                grid.adapter = ItemBridgeAdapter(ArrayObjectAdapter(castCard).apply { addAll(0, value.items) })
            }
        }))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SettingsSection.PRESENTER_FACTORY = ::CardPresenter
        return inflate(inflater, container, false).also { grid(it).adapter = ItemBridgeAdapter(rows) }.root
    }

    /** Shows the rows [load] gives; a failure shows ActionLambda [kind]'s error data about [target]. */
    fun show(kind: Int, target: Any = this, load: suspend () -> List<Any>) = viewLifecycleOwner.lifecycleScope.launch {
        runCatching { load() }.onSuccess { rows.setItems(it, ROW_DIFF) }
            .onFailure { e -> if (e !is CancellationException) showErrorState { ActionLambda(kind, target, e)() as ErrorDialogData } }
    }
}
