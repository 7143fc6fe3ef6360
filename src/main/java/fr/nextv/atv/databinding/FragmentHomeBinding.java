/*
 * Inflates the vertical_grid layout and uses its root directly as the grid. The aliases
 * FragmentFilterCategoriesBinding, FragmentHorizontalExplorerBinding and FragmentRootTvBinding
 * name this same class.
 */
package fr.nextv.atv.databinding;

import android.view.*;
import com.knock.market.R;
import app.ui.bindings.LayoutBinding;
import fr.nextv.atv.ui.views.VerticalGrid;

public final class FragmentHomeBinding extends LayoutBinding {
	public final VerticalGrid grid = root();

	private FragmentHomeBinding(View root) { super(root); }

	public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
		return new FragmentHomeBinding(layout(inflater, R.layout.vertical_grid, parent, attach));
	}
}
