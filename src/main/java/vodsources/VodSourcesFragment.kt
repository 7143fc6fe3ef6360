/*
 * Lists the other sources of a VOD: movies from the provider with the same name but a different
 * id, shown as one row titled with the other_sources string. When there are none it shows an error
 * and pops back to the previous screen.
 */
package vodsources

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.livetv.adapters.HorizontalExplorerInflater
import app.source.ContentType
import cards.RowsFragment
import com.knock.market.R
import fr.nextv.atv.databinding.FragmentHorizontalExplorerBinding
import fr.nextv.atv.utils.showError
import fr.nextv.atv.scenes.vod.*
import mapping.UiItem
import model.Vod
import models.SimpleRowItem

class VodSourcesFragment : RowsFragment<FragmentHorizontalExplorerBinding>(HorizontalExplorerInflater, { it.grid }) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The arguments must hold a serialized Vod under the key vod, or this cast fails.
        val vod = requireArguments().getSerializable("vod") as Vod
        show(22) {
            val others = provider.vods(ContentType.Movies).filter { it.name == vod.name && it.id != vod.id }
            if (others.isEmpty()) {
                showError(21, this, vod)
                // Execution continues after popping back, so a row with no items is still
                // returned.
                NavHostFragment.findNavController(this).popBackStack()
            }
            // Each card title appends the extension, e.g. a movie named Film with extension mkv
            // shows as Film (mkv).
            listOf(SimpleRowItem(getString(R.string.other_sources), others.map { UiItem(it.id, "${it.name.text} (${it.extension})", it.poster, it) }))
        }
    }
}
