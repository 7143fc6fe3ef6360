package fr.nextv.atv.databinding;

import android.view.*;
import com.knock.market.R;
import app.ui.bindings.LayoutBinding;
import fr.nextv.atv.ui.views.VerticalGrid;

public final class FragmentFilterCategoriesBinding extends LayoutBinding {
	public final VerticalGrid grid = root();

	private FragmentFilterCategoriesBinding(View root) { super(root); }

	public static FragmentFilterCategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
		return new FragmentFilterCategoriesBinding(layout(inflater, R.layout.vertical_grid, parent, attach));
	}
}
