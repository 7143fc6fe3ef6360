/*
 * Root settings list. Four item flows are merged, in a fixed order, with two fixed page links into
 * one leanback adapter. Loader jobs launched from onViewCreated fill those flows. click then acts
 * on each row according to its item type, either by opening another page or by calling the row's
 * listener.
 */
package fr.nextv.atv.scenes.settings

import app.data.AppPreferences
import adapters.BindingAdapter
import android.os.Bundle
import android.view.*
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.leanback.widget.*
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.di.injection
import app.settings.*
import app.settings.HeaderItem
import app.ui.bindings.ElevatedButtonBinding
import app.ui.bindings.SettingsHeaderBinding
import com.knock.market.R
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import org.kodein.di.direct
import org.kodein.di.instance
import ui.binding.card.BindingHolder
import settings.SettingsSection

class RootPage : Fragment() {
    @JvmField val preferences: Lazy<AppPreferences> = lazy { injection.direct.instance() }
    val items = MutableStateFlow<List<Any>>(emptyList())
    @JvmField val mainItems = MutableStateFlow<List<Any>>(emptyList())
    @JvmField val interfaceItems = MutableStateFlow<List<Any>>(emptyList())
    @JvmField val playerItems = MutableStateFlow<List<Any>>(emptyList())

    /**
     * The presenter is picked by item class: HeaderItem rows bind a header view, and SettingsItem
     * rows bind a button that calls click.
     */
    private val rows = ArrayObjectAdapter(ClassPresenterSelector().addClassPresenter(HeaderItem::class.java, HeaderPresenter())
        .addClassPresenter(SettingsItem::class.java, ItemPresenter(::click)))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        VerticalGridView(requireContext()).apply { adapter = ItemBridgeAdapter(rows) }

    override fun onViewCreated(view: View, state: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            val pages = listOf(OptionItem(getString(R.string.epg_source), SettingsSection.EPG_SOURCE), OptionItem(getString(R.string.premium), SettingsSection.PREMIUM))
            // All four inputs are state flows that start empty, so combine emits at once with only
            // the two page links. Every later change re-emits main, interface, player, extra
            // items, then pages, in that order.
            combine(mainItems, interfaceItems, playerItems, items) { a, b, c, d -> a + b + c + d + pages }
                .collect { rows.setItems(it, SAME_ROW) }
        }
        reload()
        // Each loader must be a suspend CoroutineScope lambda, because launchJob casts it to one.
        launchJob(MainSettingsItems(this, null))
        launchJob(InterfaceSettingsItems(this, null))
        launchJob(PlayerSettingsItems(this, null))
    }

    @Suppress("UNCHECKED_CAST")
    fun launchJob(job: Any) = lifecycleScope.launch(Dispatchers.Main, block = job as suspend CoroutineScope.() -> Unit)
    fun reload() = lifecycleScope.launch { loadRootPage(this@RootPage) }

    /**
     * OptionItem opens the matching page and passes the section's name as "section", which
     * SectionPage turns back into the enum. Toggles get the negated state, choices get their next
     * value only when they have choices, text inputs get their current text, and headers do
     * nothing.
     */
    fun click(item: SettingsItem) {
        when (item) {
            is OptionItem -> NavHostFragment.findNavController(this).navigate(
                when (item.section) {
                    SettingsSection.EPG_SOURCE -> R.id.epg_source
                    SettingsSection.PREMIUM -> R.id.premium
                    else -> R.id.settings_section
                },
                bundleOf("section" to item.section.name),
            )
            is ToggleItem -> item.listener(!item.checked)
            is ChoiceItem<*> -> if (item.choices.isNotEmpty()) item.listener(item.next())
            is TextInputItem -> item.listener(item.text)
            is HeaderItem -> {}
        }
    }

    private class HeaderPresenter : BindingAdapter<SettingsHeaderBinding, HeaderItem>(SettingsHeaderBinding::inflate) {
        override fun BindingHolder.onBindViewHolder(value: HeaderItem) {
            (binding as SettingsHeaderBinding).headerText.text = value.title
        }
    }

    /**
     * Public so SectionPage can reuse it for its history rows; the click callback receives the
     * bound item.
     */
    class ItemPresenter(val onClick: (SettingsItem) -> Unit) :
        BindingAdapter<ElevatedButtonBinding, SettingsItem>(ElevatedButtonBinding::inflate) {
        override fun BindingHolder.onBindViewHolder(value: SettingsItem) {
            val b = binding as ElevatedButtonBinding
            b.text.text = value.title
            b.subtitle.text = value.value
            view.setOnClickListener { onClick(value) }
        }
    }

    private companion object {
        // A row keeps its view while its kind and title stay, so focus stays on it as values change.
        val SAME_ROW = object : DiffCallback<SettingsItem>() {
            // For example, a toggle and a choice with the same title count as different rows,
            // because their classes differ.
            override fun areItemsTheSame(a: SettingsItem, b: SettingsItem) = a.javaClass == b.javaClass && a.title == b.title
            // Always false, so every matched row is rebound and its new value is shown.
            override fun areContentsTheSame(a: SettingsItem, b: SettingsItem) = false
        }
    }
}
