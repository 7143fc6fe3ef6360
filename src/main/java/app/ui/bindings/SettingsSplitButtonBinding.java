/*
 * Binding for the split settings button. After LayoutBinding.layout inflates
 * settings_split_button, it resolves two areas typed only as View, a title, a state text and a
 * drag icon by id. Construction fails at the first id that is absent.
 */
package app.ui.bindings;

import android.view.*;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.textview.MaterialTextView;
import com.knock.market.R;

public final class SettingsSplitButtonBinding extends LayoutBinding {
	public final View toggleArea = find(R.id.toggleArea);
	public final View dragArea = find(R.id.dragArea);
	public final MaterialTextView title = find(R.id.title);
	public final MaterialTextView state = find(R.id.state);
	public final AppCompatImageView dragIcon = find(R.id.dragIcon);

	private SettingsSplitButtonBinding(View root) { super(root); }

	public static SettingsSplitButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
		return new SettingsSplitButtonBinding(layout(inflater, R.layout.settings_split_button, parent, attach));
	}
}
