/*
 * Inflates fragment_vod_player and wraps its overlay view in a PlayerOverlayBinding. playerView is
 * the overlay's own player view, so both fields reach the same view.
 */
package fr.nextv.atv.databinding;

import android.view.*;
import com.knock.market.R;
import app.ui.bindings.LayoutBinding;
import app.ui.bindings.PlayerOverlayBinding;
import fr.nextv.atv.exo_player.MyExoPlayerView;

public final class FragmentVodPlayerBinding extends LayoutBinding {
	public final PlayerOverlayBinding overlay = new PlayerOverlayBinding(find(R.id.overlay));
	/**
	 * Java runs field initializers in textual order, so overlay is already built when this line
	 * reads it.
	 */
	public final MyExoPlayerView playerView = overlay.playerView;

	private FragmentVodPlayerBinding(View root) { super(root); }

	public static FragmentVodPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
		return new FragmentVodPlayerBinding(layout(inflater, R.layout.fragment_vod_player, parent, attach));
	}
}
