package filter

import android.os.Bundle
import android.view.View
import app.di.injection
import app.source.Category
import app.source.ContentType
import app.source.ProviderClient
import cards.RowsFragment
import fr.nextv.atv.databinding.FragmentFilterCategoriesBinding
import fr.nextv.atv.scenes.vod.VodStore
import org.kodein.di.instance

data class CategoryToggle(val category: Category, val shown: Boolean)

/** Picks the categories the VOD tab of "type" shows; a click shows or hides one. */
class FilterCategoriesFragment : RowsFragment<FragmentFilterCategoriesBinding>(FilterCategoriesInflater::inflate, { it.grid }) {
    private val provider: ProviderClient by injection.instance()
    private val store: VodStore by injection.instance()
    private val list get() = "hidden_" + requireArguments().getSerializable("type") as ContentType

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        show(26) { // 26: the generic error data about a Fragment
            val hidden = store.items(list).map { it.first }
            provider.categories(requireArguments().getSerializable("type") as ContentType).map { CategoryToggle(it, it.id !in hidden) }
        }
    }

    fun toggle(item: CategoryToggle) {
        if (item.shown) store.put(list, item.category.id) else store.remove(list, item.category.id)
        rows.replace(rows.indexOf(item), item.copy(shown = !item.shown))
    }
}
