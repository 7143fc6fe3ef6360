/*
 * Concrete binding for the tabs layout that maps the ConstraintLayout root and a TabsView into
 * TabsBase. It clears the root's layout tag, registers on the inflated view and marks itself
 * dirty. executeBindings only clears the flag.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.knock.market.R;

import fr.nextv.atv.ui.views.TabsView;

public final class TabsBinding extends TabsBase {

	/**
	 * R.id.tabs fills slot 1, and R.id.content takes slot 2 but is not passed to the base.
	 */
	public static final SparseIntArray idToIndex = new SparseIntArray();

	public TabsBinding(View element) {
		this(element, views(element));
	}

	private TabsBinding(View element, Object[] views) {
		// Slot 0 is the root layout and slot 1 the TabsView.
		super(null, element, (ConstraintLayout) views[0], (TabsView) views[1]);

		root.setTag(null);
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
		// Three slots: the root plus two ids.
		return ViewDataBinding.mapBindings(root, 3, null, idToIndex);
	}

	static {
		idToIndex.put(R.id.tabs, 1);
		idToIndex.put(R.id.content, 2);
	}

	/**
	 * Goes to 1 in the constructor through invalidateAll and back to 0 in executeBindings.
	 */
	public long dirtyFlags = -1L;
}
