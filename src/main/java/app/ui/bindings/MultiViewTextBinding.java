/*
 * Binding that spans several root views produced by one layout, merging the views of every root
 * into a single three-slot array. The first root becomes the binding's root, and every root is
 * tagged with this binding. The card and label come from slots 0 and 1 and the text from slot 2.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

public final class MultiViewTextBinding extends MultiViewTextBase {

	public static final SparseIntArray idToIndex = new SparseIntArray();

	public MultiViewTextBinding(View[] elements) {
		this(elements, views(elements));
	}

	private MultiViewTextBinding(View[] elements, Object[] views) {
		// An empty elements array fails here with ArrayIndexOutOfBoundsException, because views
		// returns without any mapping.
		super(elements[0], (MaterialCardView) views[0], (MaterialTextView) views[1], (MaterialTextView) views[2], null);

		card.setTag(null);
		label.setTag(null);
		// Each root gets the tag, so a lookup starting from any of them reaches this binding.
		for (View element : elements) {
			element.setTag(R.id.dataBinding, this);
		}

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

	// Collects the views of all root elements into one array by binding index.
	private static Object[] views(View[] root) {
		// Shared array sized for three slots; each root's mapping writes into it, so views from
		// later roots join those found earlier.
		Object[] views = new Object[3];
		for (int index = 0; index < root.length; index++) {
			ViewDataBinding.mapBindings(root[index], views, null, idToIndex, true);
		}
		return views;
	}

	static {
		// Only R.id.text is mapped by id, to slot 2.
		idToIndex.put(R.id.text, 2);
	}

	/**
	 * Set to 1 by invalidateAll in the constructor, and cleared by executeBindings.
	 */
	public long dirtyFlags = -1L;
}
