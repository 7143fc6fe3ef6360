/*
 * Binding for the episode card layout, whose root view is itself the card. inflate builds the
 * layout with LayoutBinding.layout. The field initializers run only after the super constructor
 * has stored the root, so root() and each find lookup can see it.
 */
package app.ui.bindings;

import android.view.*;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

public final class EpisodeCardBinding extends LayoutBinding {
	public final MaterialCardView card = root();
	public final AppCompatImageView cover = find(R.id.cover);
	public final MaterialTextView title = find(R.id.title);
	public final MaterialTextView subtitle = find(R.id.subtitle);

	private EpisodeCardBinding(View root) { super(root); }

	public static EpisodeCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
		return new EpisodeCardBinding(layout(inflater, R.layout.episode_card, parent, attach));
	}
}
