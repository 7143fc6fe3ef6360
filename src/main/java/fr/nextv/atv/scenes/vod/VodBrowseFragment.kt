package fr.nextv.atv.scenes.vod

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.di.injection
import app.livetv.adapters.HorizontalExplorerInflater
import app.source.ContentType
import app.source.ProviderClient
import cards.RowsFragment
import com.knock.market.R
import fr.nextv.atv.databinding.FragmentHorizontalExplorerBinding
import mapping.UiItem
import mapping.toUiItem
import models.SimpleRowItem
import org.kodein.di.instance

/** The Movies or Series tab (by its destination): a row per shown category, after the category filter's entry. */
class VodBrowseFragment : RowsFragment<FragmentHorizontalExplorerBinding>(HorizontalExplorerInflater, { it.grid }) {
    private val provider: ProviderClient by injection.instance()
    private val store: VodStore by injection.instance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val type = if (NavHostFragment.findNavController(this).currentDestination?.id == R.id.series) ContentType.Series else ContentType.Movies
        show(26) { // 26: the generic error data about a Fragment
            val hidden = store.items("hidden_$type").map { it.first }
            val streams = provider.streams(type).groupBy { it.optString("category_id") }
            val filter = getString(R.string.filter_categories)
            listOf(SimpleRowItem(filter, listOf(UiItem(filter, filter, null, type)))) +
                provider.categories(type).filter { it.id !in hidden }.mapNotNull { c ->
                    streams[c.id]?.let { SimpleRowItem(c.name, it.map { s -> s.toVod(type == ContentType.Series).toUiItem() }) }
                }
        }
    }
}
