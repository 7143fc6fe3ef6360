/*
 * Concrete binding for the detail card layout that collects eight view slots and passes the cover,
 * headline, progress indicator, root layout, synopsis and title to DetailCardBase. Construction
 * maps the views, clears the root's layout tag, registers this binding on the root and marks
 * everything dirty. executeBindings only resets the dirty flag.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

public final class DetailCardBinding extends DetailCardBase {

	/**
	 * Id-to-slot table read by views; each id listed here fills the slot given, and slot 0 is the
	 * root.
	 */
	public static final SparseIntArray idToIndex = new SparseIntArray();

	public DetailCardBinding(View element) {
		this(element, views(element));
	}

	private DetailCardBinding(View element, Object[] views) {
		// Slots are handed over in the order cover(2), headline(5), progress(3), root(0),
		// synopsis(7), title(6), which is alphabetical by id.
		super(null, element, (AppCompatImageView) views[2], (MaterialTextView) views[5],
				(LinearProgressIndicator) views[3], (ConstraintLayout) views[0], (MaterialTextView) views[7],
				(MaterialTextView) views[6]);
		// Clears the tag the layout used to mark the root for binding, now that mapping is done.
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
		// Eight slots cover the root plus the seven ids registered in the static block.
		return ViewDataBinding.mapBindings(root, 8, null, idToIndex);
	}

	static {
		idToIndex.put(R.id.card, 1);
		idToIndex.put(R.id.cover, 2);
		idToIndex.put(R.id.progress, 3);
		idToIndex.put(R.id.barrier, 4);
		idToIndex.put(R.id.headline, 5);
		idToIndex.put(R.id.title, 6);
		idToIndex.put(R.id.synopsis, 7);
	}

	/**
	 * Non-zero until executeBindings runs; invalidateAll sets it to 1.
	 */
	public long dirtyFlags = -1L;
}
