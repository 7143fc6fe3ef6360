/*
 * Concrete binding for the elevated button layout that collects five view slots and hands them to
 * ElevatedButtonBinding. The card in slot 0 is the root. Construction clears its layout tag,
 * registers the binding on the inflated view and marks it dirty.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

public final class ListItemCardBinding extends ElevatedButtonBinding {

	/**
	 * Ids fill slots 1 to 4; the root card takes slot 0 from its layout tag.
	 */
	public static final SparseIntArray idToIndex = new SparseIntArray();

	public ListItemCardBinding(View element) {
		this(element, views(element));
	}

	private ListItemCardBinding(View element, Object[] views) {
		// The base order is leadingImage(1), card(0), subtitle(3), text(2), trailingImage(4), so
		// subtitle and text are taken out of slot order.
		super(null, element, (AppCompatImageView) views[1], (MaterialCardView) views[0], (MaterialTextView) views[3],
				(MaterialTextView) views[2], (AppCompatImageView) views[4]);
		card.setTag(null);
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
		// Five slots: the root card plus four ids.
		return ViewDataBinding.mapBindings(root, 5, null, idToIndex);
	}

	static {
		idToIndex.put(R.id.leadingImage, 1);
		idToIndex.put(R.id.text, 2);
		idToIndex.put(R.id.subtitle, 3);
		idToIndex.put(R.id.trailingImage, 4);
	}

	/**
	 * Non-zero means a rebind is pending; only executeBindings sets it to 0.
	 */
	public long dirtyFlags = -1L;
}
