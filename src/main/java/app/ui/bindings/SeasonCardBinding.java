/*
 * Binding for the season card: the card root plus title and subtitle texts, resolved after
 * inflation. Cards.kt marks the root as selected when its season equals the shared selection.
 */
package app.ui.bindings;

import android.view.*;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

public final class SeasonCardBinding extends LayoutBinding {
	public final MaterialCardView card = root();
	public final MaterialTextView title = find(R.id.title);
	public final MaterialTextView subtitle = find(R.id.subtitle);

	private SeasonCardBinding(View root) { super(root); }

	public static SeasonCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
		return new SeasonCardBinding(layout(inflater, R.layout.season_card, parent, attach));
	}
}
