/*
 * Builds a FragmentActorBinding by hand from the fragment_actor layout, whose root must be a
 * ConstraintLayout containing a VerticalGridView with the grid ID.
 */
package ui.binding.actor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.VerticalGridView
import app.ui.bindings.FragmentActorBinding
import com.knock.market.R

object FragmentActorBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentActorBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToRoot: Boolean): FragmentActorBinding {

        // Inflating without attaching returns the layout root itself, which the cast below needs,
        // so attaching is done separately.
        val view = inflater.inflate(R.layout.fragment_actor, group, false)

        // When attachToRoot is true, group must not be null or !! throws.
        if (attachToRoot) group!!.addView(view)

        val grid = view.findViewById<VerticalGridView>(R.id.grid)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.grid)}"
            )

        return FragmentActorBinding(view as ConstraintLayout, grid)
    }
}
