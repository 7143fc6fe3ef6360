/*
 * Holds the player view and info text found in a catch-up player layout. The caller inflates the
 * root and passes it to the constructor.
 */
package fr.nextv.atv.databinding;

import android.view.View;
import android.widget.TextView;
import app.ui.bindings.LayoutBinding;
import com.knock.market.R;
import fr.nextv.atv.exo_player.MyExoPlayerView;

public final class FragmentCatchupPlayerBinding extends LayoutBinding {
	public final MyExoPlayerView playerView = find(R.id.playerView);
	public final TextView infoText = find(R.id.infoText);

	public FragmentCatchupPlayerBinding(View root) { super(root); }
}
