/*
 * Binding for the ranked VOD card, whose root is the card, with rank, cover and title looked up
 * after inflation. Cards.kt writes the rank number as plain text here, so rank 3 shows as 3.
 */
package app.ui.bindings;

import android.view.*;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

public final class RankedVodCardBinding extends LayoutBinding {
	public final MaterialCardView card = root();
	public final MaterialTextView rank = find(R.id.rank);
	public final AppCompatImageView cover = find(R.id.cover);
	public final MaterialTextView title = find(R.id.title);

	private RankedVodCardBinding(View root) { super(root); }

	public static RankedVodCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
		return new RankedVodCardBinding(layout(inflater, R.layout.ranked_vod_card, parent, attach));
	}
}
