/*
 * Inflates the filter categories layout into its generated binding, passing inflater, container
 * and attach straight through.
 */
package filter

import android.view.LayoutInflater
import android.view.ViewGroup
import fr.nextv.atv.databinding.FragmentFilterCategoriesBinding

object FilterCategoriesInflater {
    fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean
    ): FragmentFilterCategoriesBinding {
        val binding = FragmentFilterCategoriesBinding.inflate(inflater, container, attach)
        return binding
    }
}
