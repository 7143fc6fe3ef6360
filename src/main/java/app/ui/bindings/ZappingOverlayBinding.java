/*
 * Concrete binding for the zapping overlay layout, mapping nine view slots and passing eight of
 * them to ZappingOverlayBase. These are a player view, the InterceptorConstraintLayout root, a
 * card with a logo, three texts and a progress indicator. The container in slot 8 is collected but
 * not passed on. Construction clears the root's layout tag, registers the binding on the inflated
 * view and marks it dirty.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

import fr.nextv.atv.exo_player.MyExoPlayerView;
import fr.nextv.atv.ui.views.InterceptorConstraintLayout;

public final class ZappingOverlayBinding extends ZappingOverlayBase {

	/**
	 * Slots 1 to 8 come from these ids, and slot 0 is the root layout.
	 */
	public static final SparseIntArray idToIndex = new SparseIntArray();

	public ZappingOverlayBinding(View element) {
		this(element, views(element));
	}

	private ZappingOverlayBinding(View element, Object[] views) {
		// Arguments follow the ids alphabetically: playerView(1), root(0), zappingCard(2),
		// zappingEpgBegin(6), zappingEpgTitle(5), zappingLogo(3), zappingProgress(7),
		// zappingTitle(4).
		super(null, element, (MyExoPlayerView) views[1], (InterceptorConstraintLayout) views[0],
				(MaterialCardView) views[2], (MaterialTextView) views[6], (MaterialTextView) views[5],
				(AppCompatImageView) views[3], (LinearProgressIndicator) views[7], (MaterialTextView) views[4]);

		root.setTag(null);
		// Storing the binding on the root lets later lookups from that view find it.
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
		// Nine slots: the root plus the eight ids below. Adding an id with a higher slot means
		// raising this count.
		return ViewDataBinding.mapBindings(root, 9, null, idToIndex);
	}

	static {
		idToIndex.put(R.id.playerView, 1);
		idToIndex.put(R.id.zappingCard, 2);
		idToIndex.put(R.id.zappingLogo, 3);
		idToIndex.put(R.id.zappingTitle, 4);
		idToIndex.put(R.id.zappingEpgTitle, 5);
		idToIndex.put(R.id.zappingEpgBegin, 6);
		idToIndex.put(R.id.zappingProgress, 7);
		idToIndex.put(R.id.container, 8);
	}

	/**
	 * Non-zero means a rebind is pending; the constructor's invalidateAll sets it to 1.
	 */
	public long dirtyFlags = -1L;
}
