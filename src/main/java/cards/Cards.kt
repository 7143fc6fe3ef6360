/*
 * Presents browse items as leanback cards and routes clicks on them. Wrapper classes such as
 * Ranked, Pending and Season choose a card layout. CardPresenter maps each item's type to an index
 * in cards and swaps the matching Card presenter into a reusable frame. Each Card fills its
 * binding and wires a click to open, which unwraps the item and then plays, navigates, shows a
 * dialog or updates the shared season selection. RowsFragment hosts the rows in a vertical grid
 * and loads them through show.
 */
package cards

import adapters.BindingAdapter
import android.os.Bundle
import android.view.*
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.*
import androidx.leanback.widget.*
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import app.actions.ActionLambda
import app.livetv.adapters.RegularChannelCardInflater
import app.livetv.items.ChannelSelectedItem
import app.source.ContentType
import app.ui.bindings.*
import com.knock.market.R
import focus.FocusListener
import fr.nextv.atv.scenes.live.LiveTvViewModel
import fr.nextv.atv.utils.showError
import fr.nextv.atv.scenes.vod.*
import fr.nextv.atv.scenes.vod_details.*
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import mapping.*
import model.*
import models.*
import settings.SettingsSection
import state.FocusedCard
import ui.VodDetailsDirections
import ui.binders.*
import ui.binding.actor.ActorHeaderBinder
import ui.binding.card.*
import ui.extensions.*

data class Ranked(val rank: Int, val item: UiItem)
data class Pending(val item: UiItem, val percent: Int)
data class Related(val item: UiItem)
/**
 * Placeholder matches no branch in open, so clicking it does nothing. CardPresenter also gives its
 * card to any item type it does not map.
 */
object Placeholder
data class Cast(val vodId: String, val actor: Actor)
data class Season(val title: String, val subtitle: String, val episodes: List<Vod>)

/**
 * Selection shared by every season card. open stores a clicked Season here, and the season fill
 * compares against it with data-class equality, so two seasons equal in title, subtitle and
 * episodes both show as selected.
 */
val selectedSeason = FocusedCard()

/**
 * A presenter for one card layout: holder wraps the binding in a view holder, and fill copies a
 * value of type T into it.
 */
class Card<B : ViewBinding, T : Any>(
    inflater: Function<B>,
    private val holder: (B) -> BindingHolder = { BindingHolder(it, FocusListener(it, 10)) },
    private val fill: B.(T) -> Unit,
) : BindingAdapter<B, T>(inflater) {
    override fun onCreateViewHolder(binding: B) = holder(binding)

    @Suppress("UNCHECKED_CAST")
    override fun BindingHolder.onBindViewHolder(value: T) {
        (binding as B).fill(value)
        // findFragment throws IllegalStateException when the card is not inside a fragment. The
        // listener is replaced on every bind, so it opens the value bound last.
        view.setOnClickListener { open(it.findFragment(), value) }
    }
}

private val fillCast: ActorCardBinding.(Cast) -> Unit = { cover.loadImage(it.actor.poster); title.text = it.actor.name }
/**
 * The order is a contract with CardPresenter's when, which returns indices into this list. Moving
 * an entry sends items to a fill expecting another type, which fails with ClassCastException. For
 * example, a UiItem holding a Channel maps to 3, the channel card.
 */
private val cards = listOf(
    Card(RankedVodCardBindingInflater) { v: Ranked -> rank.text = "${v.rank}"; cover.loadImage(v.item.image); title.text = v.item.title },
    Card(PendingVodCardBindingInflater) { v: Pending -> cover.loadImage(v.item.image); title.text = v.item.title; progress.progress = v.percent },
    Card(RegularVodCardBindingInflater) { v: UiItem -> cover.loadImage(v.image); title.text = v.title },
    Card(RegularChannelCardInflater) { v: UiItem -> logo.loadImage(v.image); name.text = v.title },
    Card(RelatedVodCardInflater) { v: Related -> cover.loadImage(v.item.image); title.text = v.item.title },
    Card(PlaceholderVodCardBindingInflater) { _: Placeholder -> },
    Card(ActorCardBindingInflater, fill = fillCast),
    Card(SeasonCardInflater, { SeasonCardViewHolder(selectedSeason, it) }) { v: Season ->
        title.text = v.title; subtitle.text = v.subtitle; root.isSelected = selectedSeason.selected.value == v
    },
    Card(EpisodeCardInflater) { v: Vod -> cover.loadImage(v.poster); title.text = v.name.text; subtitle.text = v.extension },
    Card(ElevatedButtonBinding::inflate) { v: CategoryToggle ->
        text.text = v.category.name; trailingImage.setImageResource(if (v.shown) R.drawable.ic_check else 0)
    },
)

/**
 * Wraps every card in a FrameLayout so one row can mix layouts. The frame stays, while the inner
 * card presenter and its view holder are replaced when an item needs a different card.
 */
class CardPresenter : Presenter() {
    private class Holder(val frame: FrameLayout) : ViewHolder(frame) {
        var presenter: Presenter? = null
        lateinit var inner: ViewHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = Holder(FrameLayout(parent.context))

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val h = viewHolder as Holder
        // Wrappers are tested before UiItem, so a Ranked never reaches the regular card. A bare
        // Vod gets the episode card (8), and any unlisted type gets the placeholder (5).
        val p = cards[when (item) {
            is Ranked -> 0
            is Pending -> 1
            is UiItem -> if (item.value is Channel) 3 else 2
            is Related -> 4
            is Cast -> 6
            is Season -> 7
            is Vod -> 8
            is CategoryToggle -> 9
            else -> 5
        }]
        // Identity comparison works because each Card in cards is created once. The first bind,
        // when presenter is null, and every change of card drop the old view and create a new
        // inner holder.
        if (h.presenter !== p) {
            h.frame.removeAllViews()
            h.inner = p.onCreateViewHolder(h.frame).also { h.frame.addView(it.view) }
            h.presenter = p
        }
        p.onBindViewHolder(h.inner, item)
    }

    // For a holder that was never bound, presenter is null, so the safe call skips the
    // uninitialised inner and falls back to Unit.
    override fun onUnbindViewHolder(viewHolder: ViewHolder) = (viewHolder as Holder).run { presenter?.onUnbindViewHolder(inner) } ?: Unit
}

fun open(fragment: Fragment, item: Any) {
    val nav = NavHostFragment.findNavController(fragment)
    // A bare Vod (episode card) or a Pending item plays at once. Otherwise a series opens its
    // details screen and a single title opens VodDialog, so a Ranked non-series Vod shows the
    // dialog. The CategoryToggle and VodAction branches cast the fragment and throw
    // ClassCastException on any other screen.
    when (val v = when (item) {
        is Ranked -> item.item.value
        is Pending -> item.item.value
        is Related -> item.item.value
        is UiItem -> item.value
        else -> item
    }) {
        is Vod -> if (item is Vod || item is Pending) play(fragment, v)
            else if (v.series) nav.navigate(VodDetailsDirections(v.toUiItem(), v.id)) else VodDialog.show(fragment, v)
        is Channel -> ActionLambda(15, ChannelSelectedItem(v), fragment.activityViewModels<LiveTvViewModel>())().also { nav.navigate(R.id.live_tv_guide) }
        is ContentType -> nav.navigate(R.id.filter, bundleOf("type" to v))
        is Cast -> nav.navigate(R.id.actor, bundleOf("vod" to v.vodId, "name" to v.actor.name))
        is Season -> selectedSeason.selected.value = v
        is CategoryToggle -> (fragment as FilterCategoriesFragment).toggle(v)
        is VodAction -> (fragment as VodDetailsFragment).run(v)
    }
}

abstract class RowsFragment<B : ViewBinding>(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B, private val grid: (B) -> VerticalGridView) : Fragment() {
    val rows = ArrayObjectAdapter(ClassPresenterSelector()
        .addClassPresenter(SimpleRowItem::class.java, SimpleRowPresenter())
        .addClassPresenter(VodDetailsHeaderItem::class.java, VodDetailsHeaderPresenter())
        .addClassPresenter(Actor::class.java, ActorHeaderBinder())
        .addClassPresenter(CategoryToggle::class.java, CardPresenter())
        .addClassPresenter(Footer::class.java, object : BindingAdapter<VodDetailsFooterBinding, Footer>(VodDetailsFooterInflater) {
            override fun BindingHolder.onBindViewHolder(value: Footer) = with(binding as VodDetailsFooterBinding) {
                title.text = value.title
                grid.adapter = ItemBridgeAdapter(ArrayObjectAdapter(Card(ActorCardInflater, fill = fillCast)).apply { addAll(0, value.items) })
            }
        }))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Points the global SettingsSection factory at CardPresenter each time a view is created.
        SettingsSection.PRESENTER_FACTORY = ::CardPresenter
        return inflate(inflater, container, false).also { grid(it).adapter = ItemBridgeAdapter(rows) }.root
    }

    /**
     * Must be called after onCreateView, since viewLifecycleOwner throws before a view exists. The
     * returned job is cancelled when the view is destroyed.
     */
    fun show(kind: Int, target: Any = this, load: suspend () -> List<Any>) = viewLifecycleOwner.lifecycleScope.launch {
        // runCatching also catches CancellationException, so that case is filtered out to keep a
        // cancelled load from showing as an error. ROW_DIFF lets setItems update only the changed
        // rows.
        runCatching { load() }.onSuccess { rows.setItems(it, ROW_DIFF) }
            .onFailure { if (it !is CancellationException) showError(kind, target, it) }
    }
}
