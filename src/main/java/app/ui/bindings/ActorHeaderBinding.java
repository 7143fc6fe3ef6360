/*
 * Holds the views of the actor header layout. inflate builds the layout through
 * LayoutBinding.layout, and then each field looks up its view by id while the object is being
 * built. A layout without nameText, poster, biographyText or datesText therefore throws at
 * creation rather than later.
 */
package app.ui.bindings;

import android.view.*;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

public final class ActorHeaderBinding extends LayoutBinding {
	public final MaterialTextView nameText = find(R.id.nameText);
	public final AppCompatImageView poster = find(R.id.poster);
	public final MaterialTextView biographyText = find(R.id.biographyText);
	public final MaterialTextView datesText = find(R.id.datesText);

	private ActorHeaderBinding(View root) { super(root); }

	public static ActorHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
		return new ActorHeaderBinding(layout(inflater, R.layout.actor_header, parent, attach));
	}
}
