package fr.nextv.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.knock.market.R;

import app.ui.bindings.LayoutBinding;

import fr.nextv.atv.exo_player.MyExoPlayerView;

/** Binding of the VOD player screen. */
public final class FragmentVodPlayerBinding extends LayoutBinding {

	public final MyExoPlayerView playerView = root();

	private FragmentVodPlayerBinding(View root) { super(root); }

	public static FragmentVodPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
		return new FragmentVodPlayerBinding(layout(inflater, R.layout.fragment_vod_player, parent, attach));
	}
}
