/*
 * Binding for the pending VOD card, whose root is the card. It also holds a cover, a title and a
 * progress indicator, which Cards.kt fills with a percentage. inflate builds the layout through
 * LayoutBinding.layout, and the field lookups throw if any of the three child views is missing.
 */
package app.ui.bindings;

import android.view.*;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

public final class PendingVodCardBinding extends LayoutBinding {
	public final MaterialCardView card = root();
	public final AppCompatImageView cover = find(R.id.cover);
	public final MaterialTextView title = find(R.id.title);
	public final LinearProgressIndicator progress = find(R.id.progress);

	private PendingVodCardBinding(View root) { super(root); }

	public static PendingVodCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
		return new PendingVodCardBinding(layout(inflater, R.layout.pending_vod_card, parent, attach));
	}
}
