/*
 * Binding for the placeholder VOD card, which exposes only its card root. No child lookup runs, so
 * the layout's children are never checked.
 */
package app.ui.bindings;

import android.view.*;
import com.google.android.material.card.MaterialCardView;
import com.knock.market.R;

public final class PlaceholderVodCardBinding extends LayoutBinding {
	public final MaterialCardView card = root();

	private PlaceholderVodCardBinding(View root) { super(root); }

	public static PlaceholderVodCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
		return new PlaceholderVodCardBinding(layout(inflater, R.layout.placeholder_vod_card, parent, attach));
	}
}
