/*
 * Data binding whose whole layout is one MaterialTextView, passed to TextViewBase as both root and
 * text. Construction clears that view's layout tag, registers the binding on it and marks it
 * dirty.
 */
package app.ui.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

public final class TextViewBinding extends TextViewBase {

	public TextViewBinding(View element) {
		// Slot 0 is the root, which here is the text view itself.
		super(null, element, (MaterialTextView) views(element)[0]);

		text.setTag(null);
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
		// One slot and no id table, so only the tagged root is collected.
		return ViewDataBinding.mapBindings(root, 1, null, null);
	}

	/**
	 * Set to 1 by invalidateAll in the constructor, and cleared by executeBindings.
	 */
	public long dirtyFlags = -1L;
}
