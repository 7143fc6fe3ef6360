package fr.nextv.atv.databinding;

import android.view.*;
import com.knock.market.R;
import app.ui.bindings.LayoutBinding;
import fr.nextv.atv.ui.views.VerticalGrid;

public final class FragmentRootTvBinding extends LayoutBinding {
	public final VerticalGrid grid = root();

	private FragmentRootTvBinding(View root) { super(root); }

	public static FragmentRootTvBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
		return new FragmentRootTvBinding(layout(inflater, R.layout.vertical_grid, parent, attach));
	}
}
