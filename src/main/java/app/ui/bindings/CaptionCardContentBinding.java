/*
 * Concrete binding for the caption card that finds the card, leading text and trailing image in an
 * inflated view tree and hands them to CaptionCardBinding. It has no bound expressions, so its
 * only state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

public final class CaptionCardContentBinding extends CaptionCardBinding {

	/**
	 * Maps view ids to slots in the array built by views; slot 0 holds the tagged root card.
	 */
	public static final SparseIntArray idToIndex = new SparseIntArray();

	public CaptionCardContentBinding(View element) {
		this(element, views(element));
	}

	private CaptionCardContentBinding(View element, Object[] views) {
		// Slot 0 is the card, slot 1 the leading text (R.id.leading) and slot 2 the trailing image
		// (R.id.trailing).
		super(element, (AppCompatImageView) views[2], (MaterialCardView) views[0], (MaterialTextView) views[1], null);
		card.setTag(null);
		// Storing the binding on the root view lets later lookups from that view find this object.
		element.setTag(R.id.dataBinding, this);

		// Sets the flag to 1 and requests a rebind, so hasPendingBindings is true until
		// executeBindings runs.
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
		return ViewDataBinding.mapBindings(root, 3, null, idToIndex);
	}

	static {
		idToIndex.put(R.id.leading, 1);
		idToIndex.put(R.id.trailing, 2);
	}

	/**
	 * Starts non-zero, and the constructor's invalidateAll replaces the value with 1.
	 */
	public long dirtyFlags = -1L;
}
