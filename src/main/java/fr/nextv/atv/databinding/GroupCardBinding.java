/*
 * Inflates the group_card layout, exposing its root as the card and the title text found inside
 * it.
 */
package fr.nextv.atv.databinding;

import android.view.*;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;
import app.ui.bindings.LayoutBinding;

public final class GroupCardBinding extends LayoutBinding {
	public final MaterialCardView card = root();
	public final MaterialTextView title = find(R.id.title);

	/**
	 * Private, so instances come only from inflate, which supplies the inflated root that the
	 * field lookups read.
	 */
	private GroupCardBinding(View root) { super(root); }

	public static GroupCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
		return new GroupCardBinding(layout(inflater, R.layout.group_card, parent, attach));
	}
}
