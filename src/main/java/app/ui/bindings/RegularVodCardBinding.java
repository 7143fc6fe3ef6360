/*
 * Binding for the vod_card layout, with its card root, cover and title. SameLayoutBindings.kt
 * reuses it under the actor and related card names, so any change to this layout also shows in
 * those cards.
 */
package app.ui.bindings;

import android.view.*;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

public final class RegularVodCardBinding extends LayoutBinding {
	public final MaterialCardView card = root();
	public final AppCompatImageView cover = find(R.id.cover);
	public final MaterialTextView title = find(R.id.title);

	private RegularVodCardBinding(View root) { super(root); }

	public static RegularVodCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
		return new RegularVodCardBinding(layout(inflater, R.layout.vod_card, parent, attach));
	}
}
