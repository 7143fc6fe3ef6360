package fr.nextv.atv.databinding;

import android.view.*;
import com.knock.market.R;
import app.ui.bindings.LayoutBinding;
import fr.nextv.atv.ui.views.VerticalGrid;

public final class FragmentHorizontalExplorerBinding extends LayoutBinding {
	public final VerticalGrid grid = root();

	private FragmentHorizontalExplorerBinding(View root) { super(root); }

	public static FragmentHorizontalExplorerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
		return new FragmentHorizontalExplorerBinding(layout(inflater, R.layout.vertical_grid, parent, attach));
	}
}
