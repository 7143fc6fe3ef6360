/*
 * Data binding whose layout consists of one VerticalGrid, which is mapped into slot 0 and passed
 * to VerticalGridBase. It clears the grid's layout tag, registers itself on the root and marks
 * itself dirty.
 */
package app.ui.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.knock.market.R;

import fr.nextv.atv.ui.views.VerticalGrid;

public final class VerticalGridBinding extends VerticalGridBase {

	public VerticalGridBinding(View element) {
		// The grid is the root view, so slot 0 is all the mapping returns.
		super(null, element, (VerticalGrid) views(element)[0]);
		grid.setTag(null);
		element.setTag(R.id.dataBinding, this);

		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0L;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}

	// Collects the layout's views by their binding index.
	private static Object[] views(View root) {
		// One slot without an id table collects only the tagged root.
		return ViewDataBinding.mapBindings(root, 1, null, null);
	}

	/**
	 * invalidateAll sets it to 1; executeBindings sets it to 0.
	 */
	public long dirtyFlags = -1L;
}
