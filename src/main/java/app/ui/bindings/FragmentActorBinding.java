/*
 * Pairs a constraint-layout root with its vertical grid, and the caller passes both in instead of
 * having them looked up by id.
 */
package app.ui.bindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;

public final class FragmentActorBinding extends LayoutBinding {
	public final VerticalGridView grid;

	public FragmentActorBinding(ConstraintLayout root, VerticalGridView grid) {
		super(root);
		this.grid = grid;
	}
}
