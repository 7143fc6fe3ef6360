/*
 * Binding for the VOD details header. Once inflate has built vod_details_header, the field
 * initializers resolve two horizontal grids, provider and title texts, a logo, a synopsis card and
 * its text, in declaration order. The first missing id throws NullPointerException naming it, and
 * construction stops there.
 */
package app.ui.bindings;

import android.view.*;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;
import fr.nextv.atv.ui.views.HorizontalGrid;

public final class VodDetailsHeaderBinding extends LayoutBinding {
	public final HorizontalGrid headerItems = find(R.id.headerItems);
	public final MaterialTextView providerName = find(R.id.providerName);
	public final MaterialTextView title = find(R.id.title);
	public final AppCompatImageView logo = find(R.id.logo);
	public final MaterialCardView synopsisCard = find(R.id.synopsisCard);
	public final MaterialTextView synopsis = find(R.id.synopsis);
	public final HorizontalGrid actions = find(R.id.actions);

	private VodDetailsHeaderBinding(View root) { super(root); }

	public static VodDetailsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
		return new VodDetailsHeaderBinding(layout(inflater, R.layout.vod_details_header, parent, attach));
	}
}
