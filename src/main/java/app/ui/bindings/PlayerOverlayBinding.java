/*
 * Concrete binding for the player overlay layout, mapping twenty-three view slots from one
 * inflated tree and passing twenty of them to PlayerOverlayBase. The views include the player
 * view, error and info texts, a slider, action buttons and a captions card with its grid. As in
 * the other bindings, construction clears the root's layout tag, registers the binding on the
 * inflated view and calls invalidateAll. invalidateAll sets the dirty flag and requests a rebind,
 * which ends in executeBindings clearing it.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

import fr.nextv.atv.exo_player.MyExoPlayerView;
import fr.nextv.atv.ui.views.HorizontalGrid;
import fr.nextv.atv.ui.views.InterceptorConstraintLayout;
import fr.nextv.atv.ui.views.VerticalGrid;
import fr.nextv.atv.ui.views.VodSlider;

public final class PlayerOverlayBinding extends PlayerOverlayBase {

	/**
	 * Twenty-two ids occupy slots 1 to 22, and slot 0 is the InterceptorConstraintLayout root.
	 */
	public static final SparseIntArray idToIndex = new SparseIntArray();

	public PlayerOverlayBinding(View element) {
		this(element, views(element));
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

	private PlayerOverlayBinding(View element, Object[] views) {
		// Arguments follow the ids alphabetically. For example, actions is slot 11, aspectRatio 16
		// and audio 15, down to root(0), slider(10), subtitle(5), subtitles(14) and title(4). A
		// new id must be placed in the super call by that order, not by its slot number.
		super(null, element, (LinearLayoutCompat) views[11], (MaterialButton) views[16], (MaterialButton) views[15],
				(ConstraintLayout) views[7], (MaterialCardView) views[17], (VerticalGrid) views[19],
				(MaterialTextView) views[22], (MaterialTextView) views[9], (MaterialTextView) views[8],
				(HorizontalGrid) views[6], (View) views[3], (MaterialButton) views[13], (MaterialButton) views[12],
				(MaterialTextView) views[2], (MyExoPlayerView) views[1], (InterceptorConstraintLayout) views[0],
				(VodSlider) views[10], (MaterialTextView) views[5], (MaterialButton) views[14],
				(MaterialTextView) views[4]);
		// root here is the base-class field, filled from slot 0 just above.
		root.setTag(null);
		element.setTag(R.id.dataBinding, this);

		invalidateAll();
	}

	// Collects the layout's views by their binding index.
	private static Object[] views(View root) {
		// Twenty-three slots: the root plus the twenty-two ids below. Raising an id's slot past 22
		// requires raising this count.
		return ViewDataBinding.mapBindings(root, 23, null, idToIndex);
	}

	static {
		idToIndex.put(R.id.playerView, 1);
		idToIndex.put(R.id.playerError, 2);
		idToIndex.put(R.id.mask, 3);
		idToIndex.put(R.id.title, 4);
		idToIndex.put(R.id.subtitle, 5);
		idToIndex.put(R.id.info, 6);
		idToIndex.put(R.id.bottomUi, 7);
		idToIndex.put(R.id.duration, 8);
		idToIndex.put(R.id.currentPosition, 9);
		idToIndex.put(R.id.slider, 10);
		idToIndex.put(R.id.actions, 11);
		idToIndex.put(R.id.playPause, 12);
		idToIndex.put(R.id.nextEpisode, 13);
		idToIndex.put(R.id.subtitles, 14);
		idToIndex.put(R.id.audio, 15);
		idToIndex.put(R.id.aspectRatio, 16);
		idToIndex.put(R.id.captionsCard, 17);
		idToIndex.put(R.id.divider, 18);
		idToIndex.put(R.id.captionsGrid, 19);
		idToIndex.put(R.id.arrowLeft, 20);
		idToIndex.put(R.id.arrowRight, 21);
		idToIndex.put(R.id.cardTitle, 22);
	}

	/**
	 * Non-zero while a rebind is pending; invalidateAll writes 1 and executeBindings writes 0.
	 */
	public long dirtyFlags = -1L;
}
