/*
 * Concrete binding for an error row that collects five view slots and passes the error text,
 * leading text, card and trailing text to ErrorRowBase. The outer LinearLayoutCompat in slot 0 is
 * not passed on; only its layout tag is cleared.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

public final class ErrorRowBinding extends ErrorRowBase {

	/**
	 * R.id.root resolves to the card in slot 1, while slot 0 holds the outer linear layout.
	 */
	public static final SparseIntArray idToIndex = new SparseIntArray();

	public ErrorRowBinding(View element) {
		this(element, views(element));
	}

	private ErrorRowBinding(View element, Object[] views) {
		// Arguments follow the ids alphabetically: error(4), leading(2), root(1), trailing(3).
		super(null, element, (MaterialTextView) views[4], (MaterialTextView) views[2], (MaterialCardView) views[1],
				(MaterialTextView) views[3]);
		((LinearLayoutCompat) views[0]).setTag(null);
		// Registers the binding on the view that was inflated, not on the card.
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
		// Five slots: the outer layout plus the four ids below.
		return ViewDataBinding.mapBindings(root, 5, null, idToIndex);
	}

	static {
		idToIndex.put(R.id.root, 1);
		idToIndex.put(R.id.leading, 2);
		idToIndex.put(R.id.trailing, 3);
		idToIndex.put(R.id.error, 4);
	}

	/**
	 * Cleared by executeBindings; set to 1 by invalidateAll, which runs in the constructor.
	 */
	public long dirtyFlags = -1L;
}
