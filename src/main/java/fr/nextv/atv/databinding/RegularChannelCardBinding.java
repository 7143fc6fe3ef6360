/*
 * Inflates channel_card and exposes the card root with its logo image and name text.
 * AdaptiveChannelCardBinding is this same class under another name.
 */
package fr.nextv.atv.databinding;

import android.view.*;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;
import app.ui.bindings.LayoutBinding;

public final class RegularChannelCardBinding extends LayoutBinding {
	public final MaterialCardView card = root();
	public final AppCompatImageView logo = find(R.id.logo);
	public final MaterialTextView name = find(R.id.name);

	/**
	 * Only inflate can call this, so the root always comes from the channel_card layout that the
	 * logo and name lookups expect.
	 */
	private RegularChannelCardBinding(View root) { super(root); }

	public static RegularChannelCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
		return new RegularChannelCardBinding(layout(inflater, R.layout.channel_card, parent, attach));
	}
}
