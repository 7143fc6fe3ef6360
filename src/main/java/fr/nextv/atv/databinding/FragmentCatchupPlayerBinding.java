package fr.nextv.atv.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.knock.market.R;

/** Binding of the catch-up player screen: its player view and info text. */
public final class FragmentCatchupPlayerBinding implements ViewBinding {

	private final View root;
	public final StyledPlayerView playerView;
	public final TextView infoText;

	public FragmentCatchupPlayerBinding(View root) {
		this.root = root;
		playerView = root.findViewById(R.id.playerView);
		infoText = root.findViewById(R.id.infoText);
	}

	@Override
	public View getRoot() {
		return root;
	}
}
