/*
 * Concrete binding for the poster card layout that collects seven view slots and passes the cover,
 * fallback text, logo, progress indicator and title to PosterCardBase. The ConstraintLayout root
 * in slot 0 and the card in slot 1 are mapped but not handed to the base.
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

public final class PosterCardBinding extends PosterCardBase {

	/**
	 * Slots 1 to 6 come from these ids, and slot 0 is the root layout.
	 */
	public static final SparseIntArray idToIndex = new SparseIntArray();

	public PosterCardBinding(View element) {
		this(element, views(element));
	}

	private PosterCardBinding(View element, Object[] views) {
		// Arguments follow the ids alphabetically: cover(2), fallbackText(3), logo(4),
		// progress(5), title(6).
		super(null, element, (AppCompatImageView) views[2], (MaterialTextView) views[3],
				(AppCompatImageView) views[4], (LinearProgressIndicator) views[5], (MaterialTextView) views[6]);

		((ConstraintLayout) views[0]).setTag(null);
		// Registers on the inflated view, which is the same root whose layout tag was cleared
		// above.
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
		// Seven slots cover the root plus the six ids below.
		return ViewDataBinding.mapBindings(root, 7, null, idToIndex);
	}

	static {
		idToIndex.put(R.id.card, 1);
		idToIndex.put(R.id.cover, 2);
		idToIndex.put(R.id.fallbackText, 3);
		idToIndex.put(R.id.logo, 4);
		idToIndex.put(R.id.progress, 5);
		idToIndex.put(R.id.title, 6);
	}

	/**
	 * invalidateAll in the constructor sets this to 1; executeBindings resets it to 0.
	 */
	public long dirtyFlags = -1L;
}
